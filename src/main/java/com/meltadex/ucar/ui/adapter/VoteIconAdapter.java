/*
 * Shows each voter's avatar as a circular image, one UserProfile per cell, reusing a
 * ButterKnife-bound holder stored in the convert view's tag.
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
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

/**
 * 投票图标适配器
 */
public class VoteIconAdapter extends ArrayAdapter {
    private Context context;
    /**
     * getView reads this list directly by position, so it must hold as many entries as the
     * ArrayAdapter reports.
     */
    private List<UserProfile> profiles;

    public VoteIconAdapter(Context context, List<UserProfile> profiles) {
        super(context, 0, profiles);
        this.context = context;
        this.profiles = profiles;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and bound once, and later calls reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_user_icon, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        UserProfile profile = profiles.get(position);

        // Size 0 is passed to getThumbnailUrl. The image is fitted, cut to a circle by
        // CircleTransform, and shows icon_random_one until it loads.
        Glide.with(context).load(DialogUtils.getThumbnailUrl(profile.avatar, 0))
                .fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.mipmap.icon_random_one)
                .into(holder.mIvIcon);

        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_vote_icon)
        ImageView mIvIcon;

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
