/*
 * Shows a confirmation dialog with a title, a message and confirm and cancel buttons, both
 * forwarding clicks to a DeleteMyCarDialogListener. Texts given to the longer constructor replace
 * the layout's texts in onCreate. The short constructor leaves them null, so the layout's defaults
 * show.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class DeleteMyCarDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private DeleteMyCarDialogListener listener;

    private String title;
    private String content;
    private String sureText;

    public DeleteMyCarDialog(Context context, int themeResId, DeleteMyCarDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    /**
     * Any of the three texts may be null to keep that part of the layout unchanged.
     */
    public DeleteMyCarDialog(Context context, int themeResId, String title, String content, String sureText, DeleteMyCarDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
        this.title = title;
        this.sureText = sureText;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // Receives the clicked view, so the listener can tell confirm from cancel by its id.
        listener.onButtonClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_my_car);
        // Binding must come after setContentView and before the listener and text calls that use
        // the bound views.
        ButterKnife.bind(this);
        mTvSure.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        if (title != null) {
            mTvTitle.setText(title);
        }
        if (content != null) {
            mTvContent.setText(content);
        }
        if (sureText != null) {
            mTvSure.setText(sureText);
        }
    }


    public interface DeleteMyCarDialogListener {
        void onButtonClick(View view);
    }
}
