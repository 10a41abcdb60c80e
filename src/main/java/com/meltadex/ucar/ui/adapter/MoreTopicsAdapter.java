/*
 * Renders ClubBean items as item_more_topics rows, each with a name and an avatar that Glide
 * center-crops and rounds. The avatar is a 160-size thumbnail of resid, or a bundled default icon
 * when resid is null or empty. The check mark in the layout is hidden on every bind. Taps anywhere
 * on the row go to the SuperBaseAdapter item-click listener with the row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

public class MoreTopicsAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ClubBean> {
    private Context context;
    /**
     * Invoked from every row's click handler without a null check.
     */
    private com.superrecycleview.superlibrary.adapter.SuperBaseAdapter.OnItemClickListener itemClickListener;

    public MoreTopicsAdapter(Context context, List<ClubBean> data, com.superrecycleview.superlibrary.adapter.SuperBaseAdapter.OnItemClickListener _listener) {
        super(context, data);
        this.context = context;
        this.itemClickListener = _listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, ClubBean clubBean) {
        return R.layout.item_more_topics;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder recyclerViewHolder, ClubBean clubBean, final int position) {
        recyclerViewHolder.setText(R.id.tv_club_name, clubBean.name);
        ImageView ivImg = recyclerViewHolder.getView(R.id.iv_club_avatar);
        // Both branches apply the same CenterCrop and then a 5-unit rounded-corner transform, so
        // default and remote avatars look alike. Only the remote load needs a placeholder while it
        // downloads.
        if (clubBean.resid == null || clubBean.resid.length() == 0) {
            Glide.with(context).load(Integer.valueOf(R.mipmap.club_icon_default))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                    .into(ivImg);
        } else {
            Glide.with(context).load(DialogUtils.getThumbUrl(clubBean.resid, 160))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                    .placeholder(R.drawable.placeholder_5dp).into(ivImg);
        }

        // Hidden on each bind, so a recycled row never keeps a visible check mark from earlier
        // use.
        recyclerViewHolder.setVisible(R.id.iv_check, false);

        recyclerViewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }
}
