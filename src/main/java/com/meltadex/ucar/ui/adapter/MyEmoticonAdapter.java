/*
 * Feeds a grid of saved stickers, with one cell per FavEmotion. getView recycles cells through a
 * tagged Holder and sizes both images to a quarter of itemSize. It then either shows the add tile
 * for the entry whose resid is "start", or loads the sticker with Glide, animated when the name
 * ends in .gif. The check mark reflects each entry's isShow and checked fields.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.util.DialogUtils;
import com.tencent.qcloud.emoji.FavEmotion;

import java.util.List;

/**
 * Passes resource 0 and the same list to ArrayAdapter, so the base count matches emoticons and
 * every cell view comes from the getView override.
 */
public class MyEmoticonAdapter extends ArrayAdapter {

    private List<FavEmotion> emoticons;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Pixel width the grid gives one row of cells; each image takes a quarter of it.
     */
    private int itemSize;

    public MyEmoticonAdapter(Context context, List<FavEmotion> emoticons,
                             int itemSize) {
        super(context, 0, emoticons);
        this.emoticons = emoticons;
        this.itemSize = itemSize;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new cell stores its Holder as the tag and a reused cell gets it back, so each branch
        // below must reset every view state it touches.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_emoticon_shop, parent,
                    false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FavEmotion emoji = emoticons.get(position);
        ViewGroup.LayoutParams lp = holder.mIvImage.getLayoutParams();
        // With itemSize 1080, each image is 270x270; the same LayoutParams object is set on both
        // the sticker and the add image.
        lp.width = itemSize / 4;
        lp.height = itemSize / 4;
        holder.mIvImage.setLayoutParams(lp);
        holder.mIvAdd.setLayoutParams(lp);
        // "start" marks the add tile: the add icon shows and the sticker view is hidden.
        if (emoji.resid.equals("start")) {
            holder.mIvAdd.setVisibility(View.VISIBLE);
            holder.mIvImage.setVisibility(View.GONE);
            holder.mIvAdd.setImageResource(R.mipmap.icon_keep_car_add_file);
        } else {
            holder.mIvImage.setVisibility(View.VISIBLE);
            holder.mIvAdd.setVisibility(View.GONE);
            // Only the suffix decides: .gif or .GIF loads through asGif so it animates, and any
            // other name loads as a still image. Both pass 320 to DialogUtils.getResUrl.
            if ((emoji.resid.endsWith(".gif") || emoji.resid.endsWith(".GIF"))) {
                // The placeholder colour cycles with position mod 4. Position 6 gives 2 and so
                // random_3, so neighbouring cells show different colours while loading.
                if (position % 4 == 0) {
                    Glide.with(context)
                            .load(Uri.parse(DialogUtils.getResUrl(emoji.resid, 320)))
                            .asGif()
                            .placeholder(R.color.random_1)
                            .into(holder.mIvImage);
                } else if (position % 4 == 1) {
                    Glide.with(context)
                            .load(Uri.parse(DialogUtils.getResUrl(emoji.resid, 320)))
                            .asGif()
                            .placeholder(R.color.random_2)
                            .into(holder.mIvImage);
                } else if (position % 4 == 2) {
                    Glide.with(context)
                            .load(Uri.parse(DialogUtils.getResUrl(emoji.resid, 320)))
                            .asGif()
                            .placeholder(R.color.random_3)
                            .into(holder.mIvImage);
                } else if (position % 4 == 3) {
                    Glide.with(context)
                            .load(Uri.parse(DialogUtils.getResUrl(emoji.resid, 320)))
                            .asGif()
                            .placeholder(R.color.random_4)
                            .into(holder.mIvImage);
                }
            } else {
                if (position % 4 == 0) {
                    Glide.with(context)
                            .load(Uri.parse(DialogUtils.getResUrl(emoji.resid, 320)))
                            .placeholder(R.color.random_1)
                            .into(holder.mIvImage);
                } else if (position % 4 == 1) {
                    Glide.with(context)
                            .load(Uri.parse(DialogUtils.getResUrl(emoji.resid, 320)))
                            .placeholder(R.color.random_2)
                            .into(holder.mIvImage);
                } else if (position % 4 == 2) {
                    Glide.with(context)
                            .load(Uri.parse(DialogUtils.getResUrl(emoji.resid, 320)))
                            .placeholder(R.color.random_3)
                            .into(holder.mIvImage);
                } else if (position % 4 == 3) {
                    Glide.with(context)
                            .load(Uri.parse(DialogUtils.getResUrl(emoji.resid, 320)))
                            .placeholder(R.color.random_4)
                            .into(holder.mIvImage);
                }
            }
        }

        // Position 0 never shows a check mark; at other positions isShow controls it.
        if (position == 0) {
            holder.mIvCheck.setVisibility(View.GONE);
        } else {
            if (emoji.isShow) {
                holder.mIvCheck.setVisibility(View.VISIBLE);
            } else {
                holder.mIvCheck.setVisibility(View.GONE);
            }
        }

        // The icon is set even while hidden, so it is already right when isShow turns on; checked
        // 1 picks the selected icon.
        if (emoji.checked == 1) {
            holder.mIvCheck.setImageResource(R.mipmap.icon_map_avatar_checked);
        } else {
            holder.mIvCheck.setImageResource(R.mipmap.icon_check_normal);
        }

        return convertView;
    }

    /**
     * Views of one cell, kept in the cell's tag between getView calls.
     */
    class Holder {
        @BindView(R.id.sticker_thumb_image)
        ImageView mIvImage;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;
        @BindView(R.id.iv_add)
        ImageView mIvAdd;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
