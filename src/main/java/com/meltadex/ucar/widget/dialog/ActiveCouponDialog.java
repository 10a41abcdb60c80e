/*
 * Dialog for entering a plate number and an activation code. A click on the activate view is
 * forwarded to a DialogClickListener, while a click on the close view dismisses. The two inputs
 * are public so the listener's owner can read their text.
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

/**
 * 激活优惠券
 */

public class ActiveCouponDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.fl_close)
    FrameLayout mFlClose;
    @BindView(R.id.et_plate)
    public EditText mEtPlate;
    @BindView(R.id.et_active_code)
    public EditText mEtActiveCode;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    private Context context;
    private DialogClickListener listener;

    public ActiveCouponDialog(Context context, int themeResId, DialogClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in onCreate reach this method; any other id matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.tv_active:
                // The dialog stays open here, so closing it after activation is left to the
                // listener.
                listener.onClick(v);
                break;

            case R.id.fl_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active_coupon);
        ButterKnife.bind(this);
        // Listeners are attached after ButterKnife.bind because the fields are null until then.
        mFlClose.setOnClickListener(this);
        mTvActive.setOnClickListener(this);
    }
}
