/*
 * Holds the gift TextView of one RecyclerView row.
 */
package com.meltadex.ucar.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

class GiftHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_gift)
    TextView mTvGift;

    public GiftHolder(View contentView) {
        super(contentView);
        // Binding in the constructor fills mTvGift before any adapter can read it.
        ButterKnife.bind(this, contentView);
    }
}
