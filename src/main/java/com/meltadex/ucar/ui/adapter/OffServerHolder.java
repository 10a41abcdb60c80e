/*
 * A RecyclerView row holder with eight layout views, all filled by ButterKnife when the holder is
 * built. It has no binding logic of its own, so whatever adapter uses it sets the view contents
 * and listeners.
 */
package com.meltadex.ucar.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

class OffServerHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;

    @BindView(R.id.iv_check)
    ImageView mIvCheck;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.iv_cover)
    ImageView mIvCover;

    @BindView(R.id.tv_sub_title_1)
    TextView mTvSubTitle1;

    @BindView(R.id.ll_have_price)
    LinearLayout mLlHavePrice;

    public OffServerHolder(View itemView) {
        super(itemView);
        // After this call every annotated field is set, so code using the holder can read the
        // fields right away.
        ButterKnife.bind(this, itemView);
    }
}
