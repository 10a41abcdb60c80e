/*
 * Shows search results as cells that either display a "same" marker block or the result's circular
 * avatar. getView reuses rows through the view tag, reads the SearchFriendsResp at that position
 * and toggles the two views so exactly one of them is visible per cell.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class SameMaintenanceAdapter extends ArrayAdapter {
    private List<SearchFriendsResp> results;
    private Context context;
    private LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_same_maintenance, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        SearchFriendsResp resp = results.get(position);

        // sametype equal to "same" shows the marker and any other value shows the avatar; a null
        // sametype throws NullPointerException.
        if (resp.sametype.equals("same")) { //相同
            holder.mLlSame.setVisibility(View.VISIBLE);
            holder.mIvAvatar.setVisibility(View.GONE);
        } else {
            holder.mLlSame.setVisibility(View.GONE);
            // Both visibilities are set in each branch so a recycled cell never shows both views;
            // the avatar is requested at size 320 and shows icon_random_four while loading.
            holder.mIvAvatar.setVisibility(View.VISIBLE);

            //加载头像
            Glide.with(context)
                .load(DialogUtils.getAvatarUrl(resp.profile.avatar, 320))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.mipmap.icon_random_four)
                .into(holder.mIvAvatar);
        }
        
        return convertView;
    }

    /**
     * Protected, so only subclasses and classes in this package can create the adapter.
     */
    protected SameMaintenanceAdapter() {
        super(null, 0);
    }

    /**
     * Holds the cell's two views found by ButterKnife; one instance is stored as each cell view's
     * tag.
     */
    class Holder {
        @BindView(R.id.ll_same)
        LinearLayout mLlSame;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
