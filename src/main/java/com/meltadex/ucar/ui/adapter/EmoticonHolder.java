package com.meltadex.ucar.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.meltadex.ucar.R;

/**
 * Row holder of the emoticon shop grid (layout item_emoticon_shop): the sticker picture and its
 * "chosen" check mark.
 */
public class EmoticonHolder extends RecyclerView.ViewHolder {
    public ImageView mIvImage;
    public ImageView mIvCheck;

    public EmoticonHolder(View itemView) {
        super(itemView);
        mIvImage = (ImageView) itemView.findViewById(R.id.sticker_thumb_image);
        mIvCheck = (ImageView) itemView.findViewById(R.id.iv_check);
    }
}
