/*
 * Dialog with a text field and cancel and withdraw areas. Both areas share one handler that sends
 * the tapped view and the field's trimmed text to OnWithDrawListener. The handler never dismisses,
 * so the listener has to close the dialog.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class WithDrawDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.et_club_number)
    EditText mEtPwd;
    @BindView(R.id.rl_cancel)
    RelativeLayout mRlCancel;
    @BindView(R.id.rl_withdraw)
    RelativeLayout mRlWithDraw;

    private OnWithDrawListener mListener;

    public WithDrawDialog(Context context, int themeResId, OnWithDrawListener listener) {
        super(context, themeResId);
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The text is passed even on cancel; trim drops leading and trailing whitespace, so a
        // blank entry arrives as "".
        mListener.onWithDraw(view, mEtPwd.getText().toString().trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdraw);
        ButterKnife.bind(this);
        mRlCancel.setOnClickListener(this);
        mRlWithDraw.setOnClickListener(this);
    }

    public interface OnWithDrawListener {
        /**
         * The view tells cancel from withdraw, and content is the trimmed field text.
         */
        void onWithDraw(View view, String content);
    }
}
