/*
 * Confirmation dialog with a title, a body and two labelled buttons, all given as strings at
 * construction and copied into the dialog_alert layout in onCreate. Either button closes the
 * dialog and then forwards the tapped view to the DialogClickListener, which tells cancel from
 * confirm by that view.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.listener.DialogClickListener;

/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private String mTitle;
    private String mContent;
    private String mCancelText;
    private String mSureText;


    private DialogClickListener mListener;

    public ConfirmDialog(Context context, int themeResId, String title, String content,
                         String cancelText, String sureText, DialogClickListener listener) {
        super(context, themeResId);
        this.mTitle = title;
        this.mContent = content;
        this.mCancelText = cancelText;
        this.mSureText = sureText;
        this.mListener = listener;
    }


    @Override
    public void onClick(View view) {
        // Closing before forwarding means the dialog is gone on both buttons, regardless of what
        // the listener does.
        dismiss();
        mListener.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_dialog_content);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);


        // Each string is set as given, so the labels come from the caller rather than the layout,
        // and a null shows as empty text.
        tvTitle.setText(mTitle);
        tvContent.setText(mContent);
        tvCancel.setText(mCancelText);
        tvSure.setText(mSureText);

    }
}
