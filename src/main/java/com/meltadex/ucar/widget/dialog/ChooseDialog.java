/*
 * Shows a choice dialog whose title, optional message and optional subtitle are stored at
 * construction and applied to the views once onCreate inflates the layout. The cancel and confirm
 * areas share one click handler. That handler closes the dialog and passes the tapped view to
 * OnChooseListener, so the caller tells the two choices apart by that view's id.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltadex.ucar.R;

/**
 * 选择对话框
 */

public class ChooseDialog extends Dialog implements View.OnClickListener {
    TextView mTitleView;
    TextView mSubTitleView;
    Context mContext;
    TextView mMessageView;
    private RelativeLayout mCancelLayout;
    private RelativeLayout mSureLayout;
    private OnChooseListener mListener;
    private String mTitle;
    private String mMessage;
    private String mSubTitle;

    /**
     * Only stores the values; the views do not exist until onCreate inflates the layout.
     */
    public ChooseDialog(Context context, int themeResId, OnChooseListener listener, String title, String message) {
        super(context, themeResId);
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
        this.mMessage = message;
    }


    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the dialog closes on either choice whatever the listener then
        // does.
        this.dismiss();
        mListener.onChoose(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.choose_dialog_layout);
        mMessageView = (TextView) findViewById(R.id.showMessage);
        mTitleView = (TextView) findViewById(R.id.showTitle);
        mSubTitleView = (TextView) findViewById(R.id.tv_fu_title);
        mCancelLayout = (RelativeLayout) findViewById(R.id.cancel_exit);
        mSureLayout = (RelativeLayout) findViewById(R.id.sure_exit);

        mCancelLayout.setOnClickListener(this);
        mSureLayout.setOnClickListener(this);

        mTitleView.setText(mTitle);
        // A null message hides its row with GONE, so it takes no space; an empty string still
        // shows an empty row.
        if (mMessage != null) {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(mMessage);
        } else {
            mMessageView.setVisibility(View.GONE);
        }

        // The subtitle follows the same rule: it is shown only when it is not null.
        if (mSubTitle == null) {
            mSubTitleView.setVisibility(View.GONE);
        } else {
            mSubTitleView.setVisibility(View.VISIBLE);
            mSubTitleView.setText(mSubTitle);
        }

    }


    /**
     * Called once per click with the tapped layout, either cancel_exit or sure_exit.
     */
    public interface OnChooseListener {
        void onChoose(View view);
    }

}
