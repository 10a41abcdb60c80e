/*
 * Bottom list of map-app choices plus a cancel entry. An entry is hidden when the package it is
 * checked against is not installed. Every click, cancel included, goes unchanged to
 * OnMapSelectListener, which tells the entries apart by the view it receives.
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
import com.meltadex.ucar.util.DialogUtils;

/**
 * 展示地图选择的Dialog
 */

public class AppMapDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_baidu)
    TextView mTvBaiDu;
    @BindView(R.id.tv_gaode)
    TextView mTvGaoDe;
    @BindView(R.id.tv_google)
    TextView mTvGoogle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    private Context context;
    private OnMapSelectListener listener;

    public AppMapDialog(Context context, int themeResId, OnMapSelectListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_list);
        ButterKnife.bind(this);
        mTvBaiDu.setOnClickListener(this);
        mTvGaoDe.setOnClickListener(this);
        mTvGoogle.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // Each check is independent; when none of the packages is installed, only the cancel entry
        // stays visible.
        if (!DialogUtils.isAppInstalled(context, "com.baidu.BaiduMap")) {
            mTvBaiDu.setVisibility(View.GONE);
        }
        if (!DialogUtils.isAppInstalled(context, "com.google.android.apps.maps")) {
            mTvGoogle.setVisibility(View.GONE);
        }
        if (!DialogUtils.isAppInstalled(context, "com.autonavi.minimap")) {
            mTvGaoDe.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog does not dismiss itself, even for cancel, so the listener must do it.
        listener.onMapSelected(v);
    }

    /**
     * Receives the clicked entry view; the caller tells map, cancel and others apart by its id.
     */
    public interface OnMapSelectListener {
        void onMapSelected(View view);
    }
}
