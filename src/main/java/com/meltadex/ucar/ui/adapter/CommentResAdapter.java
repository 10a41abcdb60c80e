/*
 * Shows an array of media URLs as square thumbnails sized for three per row, and marks video
 * entries with a play icon. getView reuses the Holder in a recycled row's tag or inflates
 * item_goods_comment_res and binds a new one. It then resizes the photo view and picks the
 * thumbnail request by file suffix. Both branches share the crop, rounded-corner and placeholder
 * settings, and differ only in how the thumbnail URL is built and in whether the play icon shows.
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
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

/**
 * Description：资源adapter
 * <p>
 */
public class CommentResAdapter extends ArrayAdapter {

    private Context context;
    private String[] photos;
    private int screenWidth;
    /**
     * Created once in the constructor and reused for every inflation.
     */
    private LayoutInflater inflater;

    public CommentResAdapter(Context context, String[] photos, int screenWidth) {
        super(context, 0, photos);
        this.context = context;
        this.photos = photos;
        this.screenWidth = screenWidth;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_comment_res, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        String url = photos[position];
        // 每行三张，宽高相等
        ViewGroup.LayoutParams layoutParams = holder.mIvPhoto.getLayoutParams();
        // The 20 dp margin in pixels is taken off the screen width, and the rest is split by
        // integer division. For example, with a width of 1080 and dp2px returning 60, each side is
        // 1020 / 3 = 340 px, and any remainder is dropped.
        layoutParams.width = (this.screenWidth - DialogUtils.dp2px(20, this.context)) / 3;
        layoutParams.height = (this.screenWidth - DialogUtils.dp2px(20, this.context)) / 3;
        holder.mIvPhoto.setLayoutParams(layoutParams);

        // Only an exact lower-case or upper-case .mp4 suffix counts as video, so a URL ending in
        // .Mp4 takes the image branch.
        if (url.endsWith(".mp4") || url.endsWith(".MP4")) {
            holder.mIvPlay.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(DialogUtils.getVideoThumbUrl(url, 320))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 8)})
                    .placeholder(R.drawable.placeholder_8dp)
                    .into(holder.mIvPhoto);
        } else {
            // Visibility is set in both branches because a recycled row may still show the icon
            // from an earlier video item.
            holder.mIvPlay.setVisibility(View.GONE);
            Glide.with(context)
                    .load(DialogUtils.getThumbUrl(photos[position], 320))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 8)})
                    .placeholder(R.drawable.placeholder_8dp)
                    .into(holder.mIvPhoto);
        }

        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
