/*
 * Binds friend search results into rows showing a round avatar, a display name, age, distance and
 * last-seen time, a car badge, gender styling, an intro line and a level icon. The distance is
 * measured from the user location passed at construction to each result's loc. A tap anywhere on
 * ll_item goes to the listener with the bound position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class SearchFriendsAdapter extends SuperBaseAdapter<SearchFriendsResp> {
    private Context context;
    /**
     * Origin for every distance text; it is set once, so a newer location needs a new adapter.
     */
    private LatLng userLocation;
    private ItemClickListener2 listener;
    public SearchFriendsAdapter(Context context, List<SearchFriendsResp> datas, LatLng location, ItemClickListener2 listener) {
        super(context, datas);
        this.context = context;
        this.userLocation = location;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, SearchFriendsResp obj) {
        return R.layout.item_user_friends;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final SearchFriendsResp data, final int position) {
        LinearLayout llItem = viewHolder.getView(R.id.ll_item);
        ImageView ivUserIcon = viewHolder.getView(R.id.iv_user_friends_icon);
        TextView tvUserName = viewHolder.getView(R.id.tv_user_name);
        TextView tvDistance = viewHolder.getView(R.id.tv_distance);
        TextView tvTime = viewHolder.getView(R.id.tv_time);
        LinearLayout llUserInfor = viewHolder.getView(R.id.ll_user_infor);
        TextView tvAge = viewHolder.getView(R.id.tv_user_age);
        ImageView ivCarTip = viewHolder.getView(R.id.iv_car_tips);
        ImageView ivGender = viewHolder.getView(R.id.iv_user_gender);
        TextView tvRemark = viewHolder.getView(R.id.tv_remark);
        ImageView ivLevel = viewHolder.getView(R.id.iv_user_level);

        // position is captured at bind time and passed to the listener on a tap.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        // The placeholder cycles by position mod 4, e.g. position 0 shows default_avatar_1 and
        // position 3 shows default_avatar_4.
        if (position % 4 == 0) {
            Glide.with(context).load(DialogUtils.getImageUrl(data.profile.avatar, 320)).fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.default_avatar_1).into(ivUserIcon);
        } else if (position % 4 == 1) {
            Glide.with(context).load(DialogUtils.getImageUrl(data.profile.avatar, 320)).fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.default_avatar_2).into(ivUserIcon);
        } else if (position % 4 == 2) {
            Glide.with(context).load(DialogUtils.getImageUrl(data.profile.avatar, 320)).fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.default_avatar_3).into(ivUserIcon);
        } else if (position % 4 == 3) {
            Glide.with(context).load(DialogUtils.getImageUrl(data.profile.avatar, 320)).fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.default_avatar_4).into(ivUserIcon);
        }

        // A remark name set by the user takes precedence over the profile name; null and empty
        // both fall back.
        if (data.profile.remarkName != null && !data.profile.remarkName.equals("")) {
            tvUserName.setText(data.profile.remarkName);
        } else {
            tvUserName.setText(data.profile.name);
        }

        if (data.profile.dob != null && !data.profile.dob.equals("")) {
            // dob must match "yyyy-MM-dd"; on a parse failure the age view keeps the text it
            // already had.
            try {
                tvAge.setText(String.valueOf(DateUtils.getAge(DateUtils.parseDate(data.profile.dob, "yyyy-MM-dd"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A missing birth date is shown as age 0.
            tvAge.setText("0");
        }

        // Without loc, the distance and time texts are cleared.
        if (data.loc != null) {
            // lat and lon are wrapped in a LatLng so GeoUtils can measure from userLocation.
            tvDistance.setText(GeoUtils.formatDistance(userLocation, new LatLng(data.loc.lat, data.loc.lon)));
            tvTime.setText(DateUtils.getRelativeTime(data.loc.time));
        } else {
            tvDistance.setText("");
            tvTime.setText("");
        }

        // The badge is always made visible; without club car type data no new image is loaded into
        // it.
        ivCarTip.setVisibility(View.VISIBLE);
        if (data.club != null && data.club.club_cartype != null) {
            Glide.with(context).load(DialogUtils.getImageUrl(data.club.club_cartype.resid, 0)).fitCenter().placeholder(R.mipmap.avatar_club_loading).into(ivCarTip);
        }

        if (data.profile.intro != null && !data.profile.intro.equals("")) {
            tvRemark.setText(data.profile.intro);
        } else {
            // Fallback text shown when the intro is null or empty.
            tvRemark.setText("这个人太懒了");
        }

        // Gender 1 uses the male icon and background and 2 the female ones; other values leave
        // both as they were.
        if (data.profile.gender == 1) {
            ivGender.setImageResource(R.mipmap.icon_male_white);
            llUserInfor.setBackground(context.getResources().getDrawable(R.drawable.gender_man_bg_shape));
        } else if(data.profile.gender == 2) {
            ivGender.setImageResource(R.mipmap.icon_female_white);
            llUserInfor.setBackground(context.getResources().getDrawable(R.drawable.gender_woman_bg_shape));
        }

        if (data.profile != null) {
            int ptLevel = data.profile.ptlevel;
            // Levels map to bands: below 10, 10 to 14, 15 to 19, 20 to 29, 30 to 39, and 40 or
            // above; e.g. 17 shows ptlevel_15.
            if (ptLevel < 10) {
                ivLevel.setImageResource(R.mipmap.ptlevel_00);
            } else if (ptLevel < 15 && ptLevel >= 10) {
                ivLevel.setImageResource(R.mipmap.ptlevel_10);
            } else if (ptLevel < 20 && ptLevel >= 15) {
                ivLevel.setImageResource(R.mipmap.ptlevel_15);
            } else if (ptLevel < 30 && ptLevel >= 20) {
                ivLevel.setImageResource(R.mipmap.ptlevel_20);
            } else if (ptLevel < 40 && ptLevel >= 30) {
                ivLevel.setImageResource(R.mipmap.ptlevel_30);
            } else {
                ivLevel.setImageResource(R.mipmap.ptlevel_40);
            }
        }
    }
}
