/*
 * A titled text-input dialog with a running length counter. onCreate binds the views, sets the
 * title, prefills the input with the cursor at the end, and attaches a watcher that rewrites the
 * counter. The sure button closes the dialog and then notifies the listener; the close icon only
 * closes it. mEtInput is public, so outside code can read the entered text.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.listener.DialogClickListener;

public class TextareaDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_input)
    public EditText mEtInput;
    @BindView(R.id.tv_word_length)
    TextView mTvWordLength;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * Must be non-null, because the sure branch calls it without a check.
     */
    private DialogClickListener submitListener;
    private String initialText;
    private String title;


    public TextareaDialog(Context context, int themeResId, String title, String initialText, DialogClickListener listener) {
        super(context, themeResId);
        this.title = title;
        this.initialText = initialText;
        this.submitListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Dismissing does not clear the EditText, so mEtInput still holds the text when
                // the listener runs.
                dismiss();
                submitListener.onClick(view);
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_textarea);
        ButterKnife.bind(this);
        mTvSure.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mTvTitle.setText(title);
        if (initialText != null) {
            mEtInput.setText(initialText);
            // Puts the cursor after the prefilled text; for example, "abc" gives position 3.
            mEtInput.setSelection(initialText.length());
        }
        // The watcher is added after the prefill, so the initial setText does not run it. The
        // counter first changes on the next edit.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Shows the current length over 50; for example, "hello" gives "5/50".
                mTvWordLength.setText(s.length() + "/" + 50);

            }
        });
    }
}
