/*
 * Shows a form dialog for a car's purchase time and mileage whose close, time and confirm views
 * all forward their clicks to one DialogClickListener. The time and mileage views are public, so
 * the listener's owner can write a picked time into one and read the typed mileage from the other.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.listener.DialogClickListener;

public class CompleteCarInfoDialog extends Dialog implements View.OnClickListener {
    private DialogClickListener listener;

    @BindView(R.id.fl_close)
    FrameLayout mFlClose;
    @BindView(R.id.tv_buy_time)
    public TextView mTvBuyTime;
    @BindView(R.id.et_mile)
    public EditText mEtMile;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    public CompleteCarInfoDialog(Context context, int themeResId, DialogClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complete_car_info);
        ButterKnife.bind(this);
        mFlClose.setOnClickListener(this);
        // The purchase-time view is clickable but holds no picker of its own; anything that
        // happens on that click is up to the listener.
        mTvBuyTime.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }
}
