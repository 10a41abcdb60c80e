/*
 * Binds UserProfile friends into item_user_friends rows: circular avatar, tip icon, display name,
 * age from date of birth, car name, gender badge, and a level badge chosen by ptlevel. A mode flag
 * switched through setShowDistance decides the rest. Distance mode shows the distance from
 * userLocation and makes the row clickable. The default unread mode shows a shadow overlay whose
 * background depends on position and leaves the row without a click listener. The flag is read at
 * bind time, so a row reflects a change only once it is rebound.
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
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

/**
 * 好友列表Adapter
 */
public class UserFriendsAdapter2 extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<UserProfile> {
    private Context context;
    private ItemClickListener2 listener;
    /**
     * Defaults to false, so rows start in unread mode until setShowDistance(true) is called.
     */
    private boolean showDistance;// 显示距离
    /**
     * Read only in distance mode, and only after both of the friend's coordinates pass the
     * positive check, so it may be null while the adapter stays in unread mode or those checks
     * fail.
     */
    private LatLng userLocation;// 用户定位

    public UserFriendsAdapter2(Context mContext, LatLng userLocation, List<UserProfile> dataList, ItemClickListener2 listener) {
        super(mContext, dataList);
        this.context = mContext;
        this.userLocation = userLocation;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, UserProfile userProfile) {
        return R.layout.item_user_friends;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, UserProfile model, final int position) {
        LinearLayout viewLinearLayout = holder.getView(R.id.ll_item);
        ImageView userIconImageView = holder.getView(R.id.iv_user_friends_icon);
        TextView userNameTextView = holder.getView(R.id.tv_user_name);
        TextView distanceTextView = holder.getView(R.id.tv_distance);
        TextView userTimeTextView = holder.getView(R.id.tv_time);
        LinearLayout userInfoLayout = holder.getView(R.id.ll_user_infor);
        TextView userAgeTextView = holder.getView(R.id.tv_user_age);
        ImageView userGenderImageView = holder.getView(R.id.iv_user_gender);
        TextView remarkTextView = holder.getView(R.id.tv_remark);

        ImageView tipsImageView = holder.getView(R.id.iv_tips);

        // ptlevel
        ImageView userLevelView = holder.getView(R.id.iv_user_level);

        View viewShadow = holder.getView(R.id.view_shadow);

        // begin 设置数据
        Glide.with(context)
                .load(DialogUtils.getImageUrl(model.avatar, 320))
                .fitCenter()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.drawable.default_avatar_4)
                .into(userIconImageView);

        // 设置tips
        tipsImageView.setVisibility(View.VISIBLE);
        // The tip drawable comes from the model's iconResId(), and the view is made visible on
        // every bind because rows are recycled.
        tipsImageView.setImageResource(model.iconResId());

        // 显示名称
        if (model.remarkName != null && !model.remarkName.equals("")) {// 显示备注名
            // A non-empty remark name wins over the friend's own name.
            userNameTextView.setText(model.remarkName);
        } else {// 显示昵称
            userNameTextView.setText(model.name);
        }

        // 显示年龄
        if (model.dob != null && !model.dob.equals("")) {
            // dob must be in yyyy-MM-dd form; if parsing or the age calculation throws, the
            // exception is printed and the age text is not set in this bind, while a null or empty
            // dob shows 0.
            try {
                int age = DateUtils.getAge(DateUtils.parseDate(model.dob, "yyyy-MM-dd"));
                userAgeTextView.setText(String.valueOf(age));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            userAgeTextView.setText("0");
        }

        // 计算用户距离
        if (showDistance) {// 显示距离
            // 杀掉未读
            viewShadow.setVisibility(View.GONE);

            // 计算距离
            if (model.lat > 0 && model.lon > 0 && userLocation.latitude > 0 && userLocation.longitude > 0) {
                // Any coordinate that is zero or negative, for the friend or for the user, counts
                // as missing and hides the distance instead.
                distanceTextView.setVisibility(View.VISIBLE);
                String distance = GeoUtils.formatDistance(userLocation, new LatLng(model.lat, model.lon));
                distanceTextView.setText(distance);
            } else {
                distanceTextView.setVisibility(View.GONE);
            }

            // A click listener is attached only in distance mode. The unread branch clears it
            // during this bind.
            viewLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        } else {// 显示好友未读，不显示距离
            // 显示未读
            viewLinearLayout.setOnClickListener(null);
            distanceTextView.setVisibility(View.GONE);
            viewShadow.setVisibility(View.VISIBLE);

            // 根据位置设置viewShadow的背景
            if (position == 0) {
                // The first two positions share shadow_4_to_6 and every later position gets
                // shadow_7_to_10.
                viewShadow.setBackground(this.context.getResources().getDrawable(R.drawable.shadow_4_to_6));
            } else if (position == 1) {
                viewShadow.setBackground(this.context.getResources().getDrawable(R.drawable.shadow_4_to_6));
            } else {
                viewShadow.setBackground(this.context.getResources().getDrawable(R.drawable.shadow_7_to_10));
            }
        }

        // 清空时间
        userTimeTextView.setText("");

        // 设置用户的车
        remarkTextView.setText(model.carname);

        // 设置性别
        if (model.gender == 1) {// 男性
            // Only gender 1 and 2 set the icon and the info background; any other value sets
            // neither.
            userGenderImageView.setImageResource(R.mipmap.icon_male_white);
            userInfoLayout.setBackground(this.context.getResources().getDrawable(R.drawable.gender_man_bg_shape));
        } else if (model.gender == 2) {// 女性
            userGenderImageView.setImageResource(R.mipmap.icon_female_white);
            userInfoLayout.setBackground(this.context.getResources().getDrawable(R.drawable.gender_woman_bg_shape));
        }

        // 显示level
        if (model != null) {
            int ptlevel = model.ptlevel;

            // Levels map to badges by range: below 10 gives ptlevel_00, 10 to 14 ptlevel_10, 15 to
            // 19 ptlevel_15, 20 to 29 ptlevel_20, 30 to 39 ptlevel_30, and 40 or more ptlevel_40;
            // for example ptlevel 17 shows ptlevel_15.
            if (ptlevel < 10) {
                userLevelView.setImageResource(R.mipmap.ptlevel_00);
            } else if (ptlevel < 15 && ptlevel >= 10) {
                userLevelView.setImageResource(R.mipmap.ptlevel_10);
            } else if (ptlevel < 20 && ptlevel >= 15) {
                userLevelView.setImageResource(R.mipmap.ptlevel_15);
            } else if (ptlevel < 30 && ptlevel >= 20) {
                userLevelView.setImageResource(R.mipmap.ptlevel_20);
            } else if (ptlevel < 40 && ptlevel >= 30) {
                userLevelView.setImageResource(R.mipmap.ptlevel_30);
            } else {
                userLevelView.setImageResource(R.mipmap.ptlevel_40);
            }
        }
        // end 设置数据
    }

    /**
     * 设置显示距离或好友未读
     *
     * @param isDistance
     */
    public void setShowDistance(boolean isDistance) {
        // Changes the mode for later binds only; rows already on screen keep their look until they
        // are bound again.
        this.showDistance = isDistance;
    }
}
