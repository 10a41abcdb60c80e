/*
 * Shows a payment-failure notice with one confirm button. onCreate inflates and binds the layout
 * and registers the dialog as the button's listener, which passes each tap to the caller's
 * ClickListener.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class RedPayFaildDialog extends Dialog implements View.OnClickListener {
    private ClickListener clickListener;

    @Override
    public void onClick(View v) {
        // The dialog does not close itself: the listener must be non-null, and any dismissal is
        // left to it.
        clickListener.onSureClick(v);
    }

    public RedPayFaildDialog(Context context, int themeResId, ClickListener listener) {
        super(context, themeResId);
        this.clickListener = listener;
    }

    @BindView(R.id.btn_sure)
    Button mBtnSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_pay_failded);
        ButterKnife.bind(this);
        mBtnSure.setOnClickListener(this);
    }

    public interface ClickListener {
        void onSureClick(View v);
    }
}
