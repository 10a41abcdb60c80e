/*
 * Shows square media thumbnails from CTResItem records, using a video frame for entries whose
 * resid contains ".mp4" and the image itself otherwise. getView reuses or inflates a row and binds
 * its Holder. It then sizes the photo view from the screen width and loads the thumbnail through
 * Glide with centre crop and rounded corners, keeping the delete icon hidden.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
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

public class UserCenterHotVideoAdapter extends ArrayAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<CTResItem> items;

    public UserCenterHotVideoAdapter(Context context, List<CTResItem> objects) {
        super(context, 0, objects);
        this.items = objects;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_center_photo,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // size each thumbnail to a sixth of the screen width minus margins
        DisplayMetrics metric = new DisplayMetrics();
        ((android.support.v4.app.FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The context is cast to FragmentActivity to reach its window manager, so the adapter must
        // be built with such an activity or the cast throws ClassCastException.
        int width = metric.widthPixels;

        ViewGroup.LayoutParams pa = holder.mIvPhoto.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives (1080 - 300) / 6 = 130 pixels for both width
        // and height; integer division drops any remainder.
        pa.width = (width - 300) / 6;
        pa.height = (width - 300) / 6;
        holder.mIvPhoto.setLayoutParams(pa);

        CTResItem item = items.get(position);

        // A resid containing ".mp4" anywhere, not only as a suffix, counts as a video and loads a
        // frame thumbnail with size 90; every other resid goes through thumbnail with size 0.
        if (item.resid.contains(".mp4")) {
            Glide.with(context).load(DialogUtils.videoThumbnail(item.resid, 90)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 8)}).placeholder(R.mipmap.icon_random_one).into(holder.mIvPhoto);
        } else {
            Glide.with(context).load(DialogUtils.thumbnail(item.resid, 0)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 8)}).placeholder(R.mipmap.icon_random_one).into(holder.mIvPhoto);
        }

        // Hidden on every bind, so this adapter never shows the delete icon even though the row
        // layout includes it.
        holder.mIvDelete.setVisibility(View.GONE);

        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
