/*
 * Shows a models text with sure and cancel buttons, and reports whichever button was tapped to the
 * SelectListener before closing. onClick treats both buttons alike, so the listener, which
 * receives the tapped view, is the only place the two are told apart.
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

public class CarModelsDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_car_models)
    TextView mTvModels;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    private String models;
    private SelectListener selectListener;

    public CarModelsDialog(Context context, int themeResId, String models, SelectListener selectListener) {
        super(context, themeResId);
        this.models = models;
        this.selectListener = selectListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_models);
        ButterKnife.bind(this);
        mTvModels.setText(models);
        mTvSure.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * Both buttons take this path: the listener is called first and the dialog is dismissed after,
     * so cancel also reaches the listener.
     */
    @Override
    public void onClick(View v) {
        selectListener.onSelect(v);
        dismiss();
    }

    public interface SelectListener {
        void onSelect(View v);
    }
}
