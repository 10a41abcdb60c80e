/*
 * Holds the four views of one company row for a RecyclerView adapter. The constructor passes the
 * row to RecyclerView.ViewHolder first, then lets ButterKnife fill the annotated fields from that
 * same view.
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

class CompanyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.iv_company_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_ins_company_name)
    TextView mTvName;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;


    public CompanyHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
    }
}
