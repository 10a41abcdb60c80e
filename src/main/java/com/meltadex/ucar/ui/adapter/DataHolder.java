/*
 * Holds one RecyclerView row's background, round progress bar, check icon, name and label views,
 * which ButterKnife fills when the holder is built.
 */
package com.meltadex.ucar.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.RoundProgressBar;

class DataHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.view_bg)
    View mViewBg;
    @BindView(R.id.progress)
    RoundProgressBar mRProgressBar;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.tv_insurance_name)
    TextView mTvName;
    @BindView(R.id.tv_0)
    TextView mTv0;

    /**
     * super(view) has to come first; ButterKnife then looks up every field inside this row view.
     */
    public DataHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
