/*
 * Lists users found by a friend search, one row per SearchFriendsResp, with a ButterKnife-bound
 * holder kept in the convert view's tag. Each row shows an avatar, name, club car badge, age from
 * the date of birth, and distance from the viewer's location with that location's relative time.
 * It also shows the intro or a default text, a gender style and a point-level badge. The viewer's
 * LatLng is fixed at construction and used as the origin for every row's distance.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;

import java.util.Date;
import java.util.List;

public class UserFriendsAdapter extends ArrayAdapter {
    private List<SearchFriendsResp> friends;

    /**
     * The viewer's position, passed to GeoUtils.formatDistance as the origin for each row.
     */
    private LatLng userLocation;

    private Context context;

    public UserFriendsAdapter(Context context, LatLng userLocation, List<SearchFriendsResp> friends) {
        super(context, 0, friends);
        this.context = context;
        this.userLocation = userLocation;
        this.friends = friends;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_friends, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final SearchFriendsResp resp = friends.get(position);

        /** 头像的处理 */
        if (position % 4 == 0) {
            // The placeholder rotates through four images by position modulo 4. For example,
            // position 5 gives 1 and uses icon_random_one, and position 8 gives 0 and uses
            // icon_random_four. Every branch loads the same 320-size avatar thumbnail.
            Glide.with(context).load(DialogUtils.getThumbnailUrl(resp.profile.avatar, 320))
                    .fitCenter().placeholder(R.mipmap.icon_random_four).into(holder.mIvIcon);
        } else if (position % 4 == 1) {
            Glide.with(context).load(DialogUtils.getThumbnailUrl(resp.profile.avatar, 320))
                    .fitCenter().placeholder(R.mipmap.icon_random_one).into(holder.mIvIcon);
        } else if (position % 4 == 2) {
            Glide.with(context).load(DialogUtils.getThumbnailUrl(resp.profile.avatar, 320))
                    .fitCenter().placeholder(R.mipmap.icon_random_two).into(holder.mIvIcon);
        } else if (position % 4 == 3) {
            Glide.with(context).load(DialogUtils.getThumbnailUrl(resp.profile.avatar, 320))
                    .fitCenter().placeholder(R.mipmap.icon_random_three).into(holder.mIvIcon);
        }

        holder.mTvName.setText(resp.profile.name);

        /** 车型车标的处理 */
        if (resp.club == null) {
            // The badge is INVISIBLE rather than GONE, so it keeps its space in the row whether or
            // not a car type exists.
            holder.mIvTips.setVisibility(View.INVISIBLE);
        } else {
            if (resp.club.club_cartype != null) {
                holder.mIvTips.setVisibility(View.VISIBLE);
                // Size 0 is passed to getThumbnailUrl for the car type image, unlike the 320 used
                // for avatars.
                Glide.with(context).load(DialogUtils.getThumbnailUrl(resp.club.club_cartype.resid, 0))
                        .fitCenter().placeholder(R.mipmap.avatar_club_loading).into(holder.mIvTips);
            } else {
                holder.mIvTips.setVisibility(View.INVISIBLE);
            }
        }

        /** 年龄的处理 */
        try {
            // Any exception from parsing dob with the yyyy-MM-dd pattern or from getAge is caught.
            // In that case the age text is left as it was.
            Date date = DateUtils.parseDate(resp.profile.dob, "yyyy-MM-dd");
            int age = DateUtils.getAge(date);
            holder.mTvAge.setText(String.valueOf(age));
        } catch (Exception e) {
        }

        /** 距离的处理 */
        if (resp.loc != null) {
            // Distance and time are only set when resp.loc is present. Otherwise both texts are
            // cleared.
            String distance = GeoUtils.formatDistance(userLocation, new LatLng(resp.loc.lat, resp.loc.lon));
            holder.mTvDistance.setText(distance);
            String time = DateUtils.getRelativeTime(resp.loc.time);
            holder.mTvTime.setText(time);
        } else {
            holder.mTvDistance.setText("");
            holder.mTvTime.setText("");
        }

        // A null or empty intro falls back to a fixed default text.
        if (resp.profile.intro == null || resp.profile.intro.equals("")) {
            String remark = "这个人太懒了，没有签名";
            holder.mTvRemark.setText(remark);
        } else {
            holder.mTvRemark.setText(resp.profile.intro);
        }

        // Only genders 1 and 2 set the icon and background. Other values leave these views as they
        // were last bound.
        if (resp.profile.gender == 1) {
            holder.mIvGender.setImageResource(R.mipmap.icon_male_white);
            holder.mLlInfor.setBackground(context.getResources().getDrawable(R.drawable.gender_man_bg_shape));
        } else if (resp.profile.gender == 2) {
            holder.mIvGender.setImageResource(R.mipmap.icon_female_white);
            holder.mLlInfor.setBackground(context.getResources().getDrawable(R.drawable.gender_woman_bg_shape));
        }
        if (resp.profile != null) {
            holder.mIvLevel.setVisibility(View.VISIBLE);
            int pointLevel = resp.profile.ptlevel;
            // The level badge goes in steps of 10: below 10 gives ptlevel_00, 10 to 19 gives
            // ptlevel_10, and so on up to 30 to 39 for ptlevel_30. 40 or more gives ptlevel_40.
            // For example, ptlevel 25 shows ptlevel_20, and negative values fall in the first
            // band.
            if (pointLevel < 10) {
                holder.mIvLevel.setImageResource(R.mipmap.ptlevel_00);
            } else if (pointLevel < 20 && pointLevel >= 10) {
                holder.mIvLevel.setImageResource(R.mipmap.ptlevel_10);
            } else if (pointLevel < 30 && pointLevel >= 20) {
                holder.mIvLevel.setImageResource(R.mipmap.ptlevel_20);
            } else if (pointLevel < 40 && pointLevel >= 30) {
                holder.mIvLevel.setImageResource(R.mipmap.ptlevel_30);
            } else {
                holder.mIvLevel.setImageResource(R.mipmap.ptlevel_40);
            }
        }
        return convertView;
    }

    /**
     * Fields are filled from the row view by ButterKnife.bind in the constructor.
     */
    class Holder {
        @BindView(R.id.iv_user_friends_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_user_name)
        TextView mTvName;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.ll_user_infor)
        LinearLayout mLlInfor;
        @BindView(R.id.tv_user_age)
        TextView mTvAge;
        @BindView(R.id.iv_user_gender)
        ImageView mIvGender;

        @BindView(R.id.iv_car_tips)
        ImageView mIvTips;

        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.tv_user_vip)
        TextView mTvVip;
        @BindView(R.id.iv_user_level)
        ImageView mIvLevel;

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
