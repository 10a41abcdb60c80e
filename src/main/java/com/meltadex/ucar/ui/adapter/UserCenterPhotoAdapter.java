/*
 * Shows user photos as square thumbnails with rounded corners, using a ButterKnife-bound holder
 * kept in the convert view's tag. Each CTResItem's resid chooses the image: "begin" shows the
 * default avatar, "end" shows the add-photo icon, and any other value is passed to getThumbnailUrl
 * for a 320-size thumbnail. Items with delete 1 show a delete icon, and its clicks go to
 * OnDeleteListener with the position. Cell size is worked out from the screen width on each
 * getView call.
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

public class UserCenterPhotoAdapter extends ArrayAdapter {
    private Context context;
    private List<CTResItem> items;
    private LayoutInflater inflater;

    private OnDeleteListener listener;

    /**
     * Leaves listener unset, while delete clicks call listener.onDelete. Use the other constructor
     * when any item can have delete set to 1.
     */
    public UserCenterPhotoAdapter(final Context context, final List<CTResItem> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public UserCenterPhotoAdapter(final Context context, final List<CTResItem> items, OnDeleteListener listener2) {
        super(context, 0, items);
        this.listener = listener2;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A holder is inflated and bound only for a new row. A recycled convertView already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_center_photo, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CTResItem item = items.get(position);

        // resid is compared with equals, so it must not be null. The two marker values use local
        // drawables and no placeholder.
        if (item.resid.equals("begin")) {
            Glide.with(context).load(R.mipmap.user_default_avatar)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 8)})
                    .into(holder.mIvPhoto);
        } else if (item.resid.equals("end")) {
            Glide.with(context).load(R.mipmap.icon_user_profile_add_photo)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 8)})
                    .into(holder.mIvPhoto);
        } else {
            Glide.with(context).load(DialogUtils.getThumbnailUrl(item.resid, 320))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 8)})
                    .placeholder(R.drawable.placeholder_8dp)
                    .into(holder.mIvPhoto);
        }

        // Visibility is set either way because a recycled row may have had the other state.
        if (item.delete == 1) {
            holder.mIvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mIvDelete.setVisibility(View.GONE);
        }

        // The context is cast to FragmentActivity to reach the window manager, so this adapter
        // needs an activity context.
        DisplayMetrics dm = new DisplayMetrics();
        ((android.support.v4.app.FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        final ViewGroup.LayoutParams layoutParams = holder.mIvPhoto.getLayoutParams();
        // Four cells share the screen width minus 160 px. For example, a 1080 px screen gives
        // (1080 - 160) / 4 = 230 px per side. Height uses the same value, which keeps the cells
        // square.
        layoutParams.width = (mScreenWidth - 160) / 4;
        layoutParams.height = (mScreenWidth - 160) / 4;
        holder.mIvPhoto.setLayoutParams(layoutParams);

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDelete(view, position);
            }
        });

        return convertView;
    }

    /**
     * Fields are filled from the row view by ButterKnife.bind in the constructor.
     */
    class Holder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    public interface OnDeleteListener {
        void onDelete(View v, int position);
    }
}
