/*
 * One-button notice dialog showing a title and a text. Three constructors differ only in whether a
 * listener and a custom confirm label are supplied. The stored values are applied to the bound
 * views in onCreate. Tapping confirm always closes the dialog, then calls OnConfirmListener if one
 * was given.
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

public class TipDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private String mTitle;
    private String mContent;
    private String mConfirmText;

    private OnConfirmListener mListener;

    /**
     * No listener is kept here, so tapping confirm only dismisses.
     */
    public TipDialog(Context context, int themeResId, String title, String content) {
        super(context, themeResId);
        this.mTitle = title;
        this.mContent = content;
    }

    /**
     * The confirm label stays as the layout defines it.
     */
    public TipDialog(Context context, int themeResId, String title, String content, OnConfirmListener listener) {
        super(context, themeResId);
        this.mTitle = title;
        this.mContent = content;
        this.mListener = listener;
    }

    public TipDialog(Context context, int themeResId, String title, String content, String confirmText, OnConfirmListener listener) {
        super(context, themeResId);
        this.mTitle = title;
        this.mContent = content;
        this.mConfirmText = confirmText;
        this.mListener = listener;
    }


    @Override
    public void onClick(View view) {
        dismiss();
        // The listener is optional, because the first constructor leaves it null.
        if (mListener != null) {
            mListener.onConfirmed(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        ButterKnife.bind(this);
        mTvConfirm.setOnClickListener(this);

        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);

        // A null or empty label keeps the layout's own text instead of blanking it.
        if (mConfirmText != null && mConfirmText.length() > 0) {
            mTvConfirm.setText(mConfirmText);
        }
    }

    /**
     * Receives the confirm view that was tapped.
     */
    public interface OnConfirmListener {
        void onConfirmed(View view);
    }
}
