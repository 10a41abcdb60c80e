/*
 * Binds user profiles into profile rows with an avatar, the name, a car badge, the age, a gender
 * pill, an optional distance and a level badge. Each value is derived in convert from the profile:
 * age from the date of birth, the badge from the brand resource, and the level image from ranges
 * of ptlevel. Distance is shown only when setShowDistance(true) was called and all four
 * coordinates are positive. Taps on the whole row go to UserInfoItemClickListener with the bound
 * position.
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
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.Date;
import java.util.List;

public class UserInfoAdapter extends SuperBaseAdapter<UserProfile> {

    private UserInfoItemClickListener listener;
    private Context context;
    private List<UserProfile> users;
    private LatLng currentLocation;
    private boolean showDistance;

    public UserInfoAdapter(Context context, List<UserProfile> list, LatLng currentLocation, UserInfoItemClickListener listener) {
        super(context, list);
        this.listener = listener;
        this.context = context;
        this.users = list;
        this.currentLocation = currentLocation;
    }


    @Override
    protected int getItemViewLayoutId(int position, UserProfile item) {
        return R.layout.item_new_user_infor;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserProfile item, final int position) {


        LinearLayout linearLayout = holder.getView(R.id.ll_bg);
        ImageView iv_avatar = holder.getView(R.id.iv_user_friends_icon);
        TextView tv_name = holder.getView(R.id.tv_user_name);
        TextView tv_distance = holder.getView(R.id.tv_distance);
        TextView tv_time = holder.getView(R.id.tv_time);

        LinearLayout ll_user_infor = holder.getView(R.id.ll_user_infor);
        TextView tv_user_age = holder.getView(R.id.tv_user_age);
        ImageView iv_gender = holder.getView(R.id.iv_user_gender);
        ImageView iv_car_tips = holder.getView(R.id.iv_car_tips);
        TextView tv_remark = holder.getView(R.id.tv_remark);

        ImageView iv_user_level = holder.getView(R.id.iv_user_level);

        Glide.with(context).load(DialogUtils.thumbUrl(item.avatar, 320)).fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                new CircleTransform(context) }).placeholder(R.drawable.default_avatar_1).into(iv_avatar);

        tv_name.setText(item.name);

        // Without iconid the car badge is hidden but keeps its space. The remark text is cleared
        // in that case.
        if (item.iconid == null) {
            iv_car_tips.setVisibility(View.INVISIBLE);
            tv_remark.setText("");
        } else {
            iv_car_tips.setVisibility(View.VISIBLE);
            // Series and car name are joined with two spaces; string concatenation turns a null
            // part into the text null.
            tv_remark.setText(item.series + "  " + item.carname);
            // The badge image comes from brandresid, while iconid only decides whether the badge
            // is visible.
            Glide.with(context).load(DialogUtils.thumbUrl(item.brandresid, 90)).fitCenter().placeholder(R.mipmap.avatar_club_loading).into(iv_car_tips);
        }
        // If parsing or the age calculation throws, the catch only logs the stack trace, and the
        // age text keeps what the recycled view showed.
        try {
            Date birthday = DateUtils.parseDate(item.dob, "yyyy-MM-dd");
            int age = DateUtils.getAge(birthday);
            tv_user_age.setText(String.valueOf(age));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The time field is always blanked in this list.
        tv_time.setText("");

        if (showDistance) {
            tv_distance.setVisibility(View.VISIBLE);
            // All four coordinates must be above zero; otherwise the view just made visible is
            // hidden again.
            if (item.lat > 0.0f && item.lon > 0.0f && currentLocation.latitude > 0.0f && currentLocation.longitude > 0.0f) {
                tv_distance.setText(GeoUtils.formatDistance(currentLocation, new LatLng(item.lat, item.lon)));
            } else {
                tv_distance.setVisibility(View.GONE);
            }
        } else {
            tv_distance.setVisibility(View.GONE);
        }

        // Only gender 1 and 2 set the icon and the background; any other value leaves both as the
        // recycled view had them.
        if (item.gender == 1) {
            iv_gender.setImageResource(R.mipmap.icon_male_white);
            ll_user_infor.setBackground(context.getResources().getDrawable(R.drawable.gender_man_bg_shape));
        } else if (item.gender == 2) {
            iv_gender.setImageResource(R.mipmap.icon_female_white);
            ll_user_infor.setBackground(context.getResources().getDrawable(R.drawable.gender_woman_bg_shape));
        }

        iv_user_level.setVisibility(View.VISIBLE);
        int level = item.ptlevel;
        // Level buckets are below 10, 10 to 14, 15 to 19, 20 to 29, 30 to 39, and 40 or more. For
        // example, ptlevel 17 fails the first two tests and matches the third, giving ptlevel_15.
        // Negative values fall in the first bucket.
        if (level < 10) {
            iv_user_level.setImageResource(R.mipmap.ptlevel_00);
        } else if (level < 15 && level >= 10) {
            iv_user_level.setImageResource(R.mipmap.ptlevel_10);
        } else if (level < 20 && level >= 15) {
            iv_user_level.setImageResource(R.mipmap.ptlevel_15);
        } else if (level < 30 && level >= 20) {
            iv_user_level.setImageResource(R.mipmap.ptlevel_20);
        } else if (level < 40 && level >= 30) {
            iv_user_level.setImageResource(R.mipmap.ptlevel_30);
        } else {
            iv_user_level.setImageResource(R.mipmap.ptlevel_40);
        }

        // The position is captured at bind time and sent with the tapped row view.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onItemClick(v, position);
            }
        });

    }


    /**
     * Rows already on screen keep their distance state until they are bound again.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public interface UserInfoItemClickListener {
        void onItemClick(View v, int position);
    }

}
