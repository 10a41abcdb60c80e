/*
 * Shows an editable mileage field and a next-time text, prefilled from two strings given at
 * construction. onCreate binds the views, fills them, and forwards cancel, commit and next-time
 * clicks to KeepCarClickCallback. The dialog does not close itself or read the input.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class KeepCarRefreshDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.et_mile)
    public EditText mEtMile;
    @BindView(R.id.tv_next_keep_time)
    public TextView mTvNextTime;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    private KeepCarClickCallback listener;
    private String mileage, nextKeepTime;

    @Override
    public void onClick(View v) {
        listener.onViewClicked(v);
    }

    public KeepCarRefreshDialog(Context context, int themeResId, String mileage, String nextKeepTime, KeepCarClickCallback listener) {
        super(context, themeResId);
        this.mileage = mileage;
        this.nextKeepTime = nextKeepTime;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_keep_car_refresh);
        ButterKnife.bind(this);
        mEtMile.setText(mileage);
        // Places the cursor after the prefilled text; mileage must be non-null, since length() is
        // called on it.
        mEtMile.setSelection(mileage.length());
        // Every "-" becomes 年 and 月 is appended, so "A-B" shows as "A年B月"; nextKeepTime must be
        // non-null.
        mTvNextTime.setText(nextKeepTime.replace("-", "年") + "月");

        mTvCancel.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        // The next-time text is clickable too, so the callback must tell the three views apart by
        // the view it receives.
        mTvNextTime.setOnClickListener(this);
    }


    public interface KeepCarClickCallback {
        void onViewClicked(View view);
    }
}
