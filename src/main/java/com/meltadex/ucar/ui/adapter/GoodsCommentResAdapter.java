/*
 * Shows media attachments as square thumbnails. The id "begin" is an add-media cell, ids ending in
 * .mp4 or .MP4 are videos with a play badge, and every other id is a photo. getView reuses rows
 * through ResHolder tags, loads the thumbnail, sizes it from the width given at construction, and
 * shows a delete badge when the item's delete flag is 1. Taps on that badge go to the
 * OnDeleteClickListener with the row position; the adapter itself never removes items.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

public class GoodsCommentResAdapter extends ArrayAdapter {
    private Context mContext;

    private LayoutInflater mInflater;
    private List<CTResItem> mItems;
    /**
     * Holds the width passed as screenWidth; each thumbnail side is (mImageSize - 160) / 4 pixels.
     */
    private int mImageSize;
    private OnDeleteClickListener mListener;

    public GoodsCommentResAdapter(Context mContext, List<CTResItem> mItems, int screenWidth, OnDeleteClickListener listener) {
        super(mContext, 0, mItems);
        this.mContext = mContext;
        this.mItems = mItems;
        this.mListener = listener;
        this.mImageSize = screenWidth;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ResHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_center_photo, parent, false);
            holder = new ResHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ResHolder) convertView.getTag();
        }
        final CTResItem res = mItems.get(position);
        // "begin" marks the placeholder item for adding new media
        if (res.resid.equals("begin")) {
            holder.mIvPlay.setVisibility(View.GONE);
            // Clearing first cancels any Glide load still attached to a recycled view, which would
            // otherwise replace the camera icon when it finished.
            com.bumptech.glide.Glide.clear(holder.mIvPhoto);
            holder.mIvPhoto.setImageResource(R.mipmap.icon_camera_bg);
        } else if (res.resid.endsWith(".mp4") || res.resid.endsWith(".MP4")) {
            holder.mIvPlay.setVisibility(View.VISIBLE);
            // Videos load a thumbnail URL at size 160. The image is center-cropped, then passed
            // through RoundedCornersTransform with 5, and the random_1 color fills the view until
            // it loads.
            Glide.with(mContext)
                    .load(DialogUtils.getVideoThumbUrl(res.resid, 160))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransform(mContext, 5)})
                    .placeholder(R.color.random_1)
                    .into(holder.mIvPhoto);
        } else {
            holder.mIvPlay.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(DialogUtils.getImageUrl(res.resid, 160))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransform(mContext, 5)})
                    .placeholder(R.color.random_1)
                    .into(holder.mIvPhoto);
        }
        ViewGroup.LayoutParams params = holder.mIvPhoto.getLayoutParams();
        // Square side computed from the stored width: 1080 gives (1080 - 160) / 4 = 230 pixels,
        // and integer division drops any remainder.
        params.width = (mImageSize - 160) / 4;
        params.height = (mImageSize - 160) / 4;
        holder.mIvPhoto.setLayoutParams(params);

        // Only a flag of exactly 1 shows the badge. Visibility is set both ways because rows are
        // recycled.
        if (res.delete == 1) {
            holder.mIvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mIvDelete.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled badge reports this row's position
        // rather than the one it was first built for. A GONE badge receives no taps.
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDeleteClick(v, position);
            }
        });

        return convertView;
    }

    class ResHolder {
        @BindView(R.id.iv_photo) ImageView mIvPhoto;
        @BindView(R.id.iv_delete) ImageView mIvDelete;
        @BindView(R.id.iv_play) ImageView mIvPlay;

        public ResHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the delete badge; position is the item position at the time the row was last
     * bound.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }
}
