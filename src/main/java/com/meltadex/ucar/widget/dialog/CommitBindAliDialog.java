/*
 * Shows a confirm dialog with a title, a message and a password input. The constructor stores the
 * texts and a listener, and onCreate inflates and binds the views and fills in both texts. The
 * cancel and confirm containers both forward clicks to the listener, and the password field is
 * public so callers can read it.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class CommitBindAliDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String content;
    private CommitBindAliDialogListener listener;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rl_cancel)
    RelativeLayout mRlCancel;
    @BindView(R.id.rl_sure)
    RelativeLayout mRlSure;
    @BindView(R.id.et_password)
    public EditText mEtPass;

    public CommitBindAliDialog(Context context, int themeResId, String title, String content, CommitBindAliDialogListener listener) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Cancel and confirm arrive through this same callback, and the receiver tells them apart
        // by the view's id.
        listener.onButtonClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_ali);
        ButterKnife.bind(this);
        mRlCancel.setOnClickListener(this);
        mRlSure.setOnClickListener(this);
        // Both texts are set without a null check, and a TextView shows a null text as empty.
        mTvContent.setText(content);
        mTvTitle.setText(title);
    }

    public interface CommitBindAliDialogListener {
        void onButtonClick(View view);
    }
}
