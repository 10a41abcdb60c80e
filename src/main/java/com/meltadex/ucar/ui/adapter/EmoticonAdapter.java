/*
 * RecyclerView adapter that shows a grid of favourite emoticons from a list of FavEmotion entries
 * and reports taps back through EmoticonClickListener. onCreateViewHolder delegates to
 * createHolder to inflate each cell, and onBindViewHolder delegates to bindEmoticon, which sizes
 * the image, loads its thumbnail with Glide and shows or hides the check mark. The adapter holds
 * the caller's list rather than a copy, so the caller must change that list and then notify the
 * adapter; the listener receives only the adapter position and looks up the entry itself.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.util.DialogUtils;
import com.tencent.qcloud.emoji.FavEmotion;

import java.util.List;

/**
 * 表情包适配器
 */
public class EmoticonAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FavEmotion> emoticons;
    private EmoticonClickListener listener;
    private int itemSize; // 每个表情的宽高为 itemSize / 4
    private LayoutInflater inflater;

    public EmoticonAdapter(Context context, List<FavEmotion> emoticons, int itemSize, EmoticonClickListener listener) {

        this.emoticons = emoticons;
        this.context = context;
        this.itemSize = itemSize;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // The item count comes straight from the list passed to the constructor, so that list must
        // not be null.
        return emoticons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final EmoticonHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEmoticon((EmoticonHolder) holder, position);
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder   表情ViewHolder
     * @param position 位置
     */
    public void bindEmoticon(EmoticonHolder holder, final int position) {
        final FavEmotion emoticon = emoticons.get(position);
        // Every bind sets the cell's width and height, so a recycled cell always gets the current
        // size; with itemSize 400, for example, the image is 100 by 100 pixels.
        ViewGroup.LayoutParams layoutParams = holder.mIvImage.getLayoutParams();
        layoutParams.width = itemSize / 4;
        layoutParams.height = itemSize / 4;
        holder.mIvImage.setLayoutParams(layoutParams);
        // Only a lowercase or an all-uppercase .gif suffix selects the animated load; any other
        // resid, including mixed-case suffixes, is loaded as a still image.
        if (emoticon.resid.endsWith(".gif") || emoticon.resid.endsWith(".GIF")) {
            // position % 4 picks one of four placeholder colours, so neighbouring cells show
            // different colours while loading: position 6 gives 2 and uses random_3. Both branches
            // request the thumbnail at size 320 from DialogUtils.getThumbnailUrl.
            if (position % 4 == 0) {
                Glide.with(context).load(Uri.parse(DialogUtils.getThumbnailUrl(emoticon.resid, 320))).asGif().placeholder(R.color.random_1).into(holder.mIvImage);
            } else if (position % 4 == 1) {
                Glide.with(context).load(Uri.parse(DialogUtils.getThumbnailUrl(emoticon.resid, 320))).asGif().placeholder(R.color.random_2).into(holder.mIvImage);

            } else if (position % 4 == 2) {
                Glide.with(context).load(Uri.parse(DialogUtils.getThumbnailUrl(emoticon.resid, 320))).asGif().placeholder(R.color.random_3).into(holder.mIvImage);

            } else if (position % 4 == 3) {
                Glide.with(context).load(DialogUtils.getThumbnailUrl(emoticon.resid, 320)).asGif().placeholder(R.color.random_4).into(holder.mIvImage);
            }
        } else {
            if (position % 4 == 0) {
                Glide.with(context).load(Uri.parse(DialogUtils.getThumbnailUrl(emoticon.resid, 320))).placeholder(R.color.random_1).into(holder.mIvImage);
            } else if (position % 4 == 1) {
                Glide.with(context).load(Uri.parse(DialogUtils.getThumbnailUrl(emoticon.resid, 320))).placeholder(R.color.random_2).into(holder.mIvImage);
            } else if (position % 4 == 2) {
                Glide.with(context).load(Uri.parse(DialogUtils.getThumbnailUrl(emoticon.resid, 320))).placeholder(R.color.random_3).into(holder.mIvImage);
            } else if (position % 4 == 3) {
                Glide.with(context).load(Uri.parse(DialogUtils.getThumbnailUrl(emoticon.resid, 320))).placeholder(R.color.random_4).into(holder.mIvImage);
            }
        }
        // The check mark is shown only when checked is exactly 1; any other value hides it, which
        // also resets a recycled cell.
        if (emoticon.checked == 1) {
            holder.mIvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.mIvCheck.setVisibility(View.GONE);
        }
        // The click listener captures the position at bind time, so the listener must not be null,
        // and the list must not change order without a rebind.
        holder.mIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmoticonClick(v, position);
            }
        });
    }

    /**
     * create表情ViewHolder
     *
     * @param parent    parent
     * @param viewType  type
     * @return ViewHolder
     */
    public EmoticonHolder createHolder(ViewGroup parent, int viewType) {

        // The inflated view is not attached to the parent here, because RecyclerView adds the cell
        // itself.
        View itemView = inflater.inflate(R.layout.item_emoticon_shop, parent, false);
        return new EmoticonHolder(itemView);
    }

    /**
     * 表情被点击的监听
     */
    public interface EmoticonClickListener {
        /**
         * 表情点击的监听
         *
         * @param view     view
         * @param position item的位置
         */
        void onEmoticonClick(View view, int position);
    }
}
