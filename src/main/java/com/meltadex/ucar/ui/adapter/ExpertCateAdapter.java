/*
 * Binds expert category entries into rows showing a round avatar, a cropped cover with rounded
 * corners, an online or offline marker, the user name and the category text. A tap on the row's
 * ll_item area is passed to the listener with the bound position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ExpertCateModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.autofittextview.AutofitTextView;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ExpertCateAdapter extends SuperBaseAdapter<ExpertCateModel> {
    private Context context;
    private ItemClickListener2 listener;

    public ExpertCateAdapter(Context context, List<ExpertCateModel> datas, ItemClickListener2 listener) {
        super(context, datas);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ExpertCateModel obj) {
        return R.layout.item_expert_cate;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final ExpertCateModel data, final int position) {
        ImageView ivCover = viewHolder.getView(R.id.iv_cover);
        ImageView ivAvatar = viewHolder.getView(R.id.iv_avatar);
        ImageView ivOnline = viewHolder.getView(R.id.iv_online);
        AutofitTextView tvName = viewHolder.getView(R.id.tv_name);
        TextView tvIntro = viewHolder.getView(R.id.tv_intro);

        // The avatar is requested at size 160 and cropped to a circle, with a default engineer
        // icon until it loads.
        Glide.with(context).load(DialogUtils.getImageUrl(data.avatar, 160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.mipmap.icon_engineer).into(ivAvatar);
        // Transforms apply in order: the 640 cover is center-cropped to the view first, then its
        // corners are rounded with a value of 5.
        Glide.with(context).load(DialogUtils.getImageUrl(data.catresid, 640)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)}).placeholder(R.color.random_1).into(ivCover);

        // Any status of zero or above counts as online; only negative values show the offline
        // icon.
        if (data.status >= 0) {
            ivOnline.setImageResource(R.mipmap.icon_line_on);
        } else {
            ivOnline.setImageResource(R.mipmap.icon_line_off);
        }

        tvName.setText(data.username);
        tvIntro.setText(data.catinfo);

        viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index at bind time, as passed into convert.
                listener.onItemClick(view, position);
            }
        });
    }

}
