/*
 * A ListView adapter for club members that mixes two row kinds from one list of SearchFriendsResp:
 * member rows (type 0) and car-model title rows (type 1), chosen per position by each item's
 * getType(). Member rows show an avatar with a placeholder picked by position, the name, a role
 * icon, age from date of birth, distance and last-seen time from the member's location, the intro,
 * gender styling and a level badge. Both kinds reuse convertView through the shared ViewHolder
 * class, and each fills only the fields its layout has. appHelper is injected when the adapter is
 * constructed.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class MemberListAdapter extends BaseAdapter {
    private List<SearchFriendsResp> items;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Filled by CTApplication's component in the constructor; its getLatLng() is the origin for
     * member distance text.
     */
    UserManager appHelper;

    public MemberListAdapter(Context context, List<SearchFriendsResp> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // Injection happens during construction, before the adapter can be attached to a list, so
        // appHelper is set before the first getView.
        CTApplication.getComponent().inject(this);
    }


    /**
     * One holder type serves both layouts. Member rows fill every field except roleTitle, and
     * title rows fill only roleTitle, leaving the rest null.
     */
    class ViewHolder{

        private TextView roleTitle;

        private ImageView avatar;

        private TextView name;

        private ImageView levelIcon;

        private ImageView genderIcon;

        private TextView age;

        private TextView vip;

        private TextView distance;

        private TextView time;

        private TextView remark;

        private ImageView tipsIcon;

        private LinearLayout infoLayout;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when earlier items are inserted or
        // removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView recycle member and title rows separately. ListView requires
        // getItemViewType to return a value below this count, so getType() has to yield 0 or 1.
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
       return items.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // With two view types declared, the ListView only hands back a convertView of the same
        // type, so a reused view here carries the holder built by this same case.
        switch (getItemViewType(position)) {

            //用户信息
            case 0:

                ViewHolder holder = null;

                if (null == convertView) {
                    // Inflated with a null parent, so the layout params declared on the XML root
                    // are not applied.
                    convertView = inflater.inflate(R.layout.item_club_members, null);
                    holder = new ViewHolder();
                    holder.avatar = (ImageView) convertView.findViewById(R.id.iv_user_friends_icon);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_user_name);
                    holder.distance = (TextView) convertView.findViewById(R.id.tv_distance);
                    holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.age = (TextView) convertView.findViewById(R.id.tv_user_age);
                    holder.vip = (TextView) convertView.findViewById(R.id.tv_user_vip);
                    holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
                    holder.tipsIcon = (ImageView) convertView.findViewById(R.id.iv_tips);
                    holder.levelIcon = (ImageView) convertView.findViewById(R.id.iv_user_level);
                    holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_user_gender);
                    holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.ll_user_infor) ;
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                final SearchFriendsResp resp = items.get(position);
                // The placeholder cycles over four default avatars by position: positions 0, 4 and
                // 8 use user_default_avatar, positions 1 and 5 use default_avatar_2, and so on.
                // The loaded URL and transforms are the same in every branch. Title rows count
                // toward the position because they share the same list.
                if (position % 4 == 0) {
                    Glide.with(context)
                            .load(DialogUtils.thumbUrl(resp.profile.avatar,320))
                            .fitCenter()
                            .transform(new CircleTransform(context))
                            .placeholder(R.mipmap.user_default_avatar)
                            .into(holder.avatar);
                }else if(position % 4 == 1){
                    Glide.with(context)
                            .load(DialogUtils.thumbUrl(resp.profile.avatar,320))
                            .fitCenter()
                            .transform(new CircleTransform(context))
                            .placeholder( R.drawable.default_avatar_2)
                            .into(holder.avatar);
                }else if(position % 4 == 2){
                    Glide.with(context)
                            .load(DialogUtils.thumbUrl(resp.profile.avatar,320))
                            .fitCenter()
                            .transform(new CircleTransform(context))
                            .placeholder( R.drawable.default_avatar_3)
                            .into(holder.avatar);
                }else if(position % 4 == 3){
                    Glide.with(context)
                            .load(DialogUtils.thumbUrl(resp.profile.avatar,320))
                            .fitCenter()
                            .transform(new CircleTransform(context))
                            .placeholder(R.drawable.default_avatar_4)
                            .into(holder.avatar);
                }


                holder.name.setText(resp.profile.name);
                // tipsIcon is made visible on every member bind and given the role icon from
                // iconResId().
                holder.tipsIcon.setVisibility(View.VISIBLE);
                holder.tipsIcon.setImageResource(resp.profile.iconResId());
                    // Any exception while parsing dob as yyyy-MM-dd or computing the age is caught
                    // and ignored, and the age text is left as it was.
                    try {
                        int age = DateUtils.getAge(DateUtils.parseDate(resp.profile.dob, "yyyy-MM-dd"));
                        holder.age.setText(String.valueOf(age));
                    }catch (Exception e){}

                // Distance and relative time are shown only when the member has a location.
                if (resp.loc != null) {
                    // Distance runs from appHelper.getLatLng() to the member's lat/lon and is
                    // formatted by GeoUtils. The time is shown relative to now.
                    holder.distance.setText(GeoUtils.formatDistance(appHelper.getLatLng(), new LatLng(resp.loc.lat, resp.loc.lon)));
                    holder.time.setText(DateUtils.getRelativeTime(resp.loc.time));
                } else {
                    holder.distance.setText("");
                    holder.time.setText("");
                }

                // The intro is shown only when it is non-null and non-empty.
                if(resp.profile.intro != null && !resp.profile.intro .equals("")){
                    holder.remark.setText(resp.profile.intro);
                } else {
                    holder.remark.setText("");
                }

                // Gender 1 gets the male background and icon, and 2 gets the female ones. Any
                // other value leaves the info layout and the icon as the last bind of this view
                // set them.
                if(resp.profile.gender == 1){
                    holder.infoLayout.setBackground(context.getResources().getDrawable(R.drawable.gender_man_bg_shape));
                    holder.genderIcon.setImageResource(R.mipmap.icon_male_white);
                }
                else if(resp.profile.gender == 2){
                    holder.infoLayout.setBackground(context.getResources().getDrawable(R.drawable.gender_woman_bg_shape));
                    holder.genderIcon.setImageResource(R.mipmap.icon_female_white);
                }

                if(null != resp.profile){
                    holder.levelIcon.setVisibility(View.VISIBLE);
                    // Levels map to badges by bracket: below 10 gives ptlevel_00, 10 to 14 gives
                    // ptlevel_10, 15 to 19 gives ptlevel_15, 20 to 29 gives ptlevel_20, 30 to 39
                    // gives ptlevel_30, and 40 and up gives ptlevel_40. For example, level 17
                    // shows ptlevel_15.
                    int level = resp.profile.ptlevel;
                    if(level < 10){
                        holder.levelIcon.setImageResource(R.mipmap.ptlevel_00);
                    } else if(level < 15 && level >= 10){
                        holder.levelIcon.setImageResource(R.mipmap.ptlevel_10);
                    }else if(level < 20 && level >= 15){
                        holder.levelIcon.setImageResource(R.mipmap.ptlevel_15);
                    }else if(level < 30 && level >= 20){
                        holder.levelIcon.setImageResource(R.mipmap.ptlevel_20);
                    }else if(level < 40 && level >= 30){
                        holder.levelIcon.setImageResource(R.mipmap.ptlevel_30);
                    }else{
                        holder.levelIcon.setImageResource(R.mipmap.ptlevel_40);
                    }
                }


                break;


            //车型标题
            case 1:
                // Title rows inflate item_car_title and show the item's getRoleName() as the
                // heading.
                ViewHolder titleholder = null;

                if (null == convertView) {
                    convertView = inflater.inflate(R.layout.item_car_title, null);
                    titleholder = new ViewHolder();
                    titleholder.roleTitle = (TextView) convertView.findViewById(R.id.tv_car_title);
                    convertView.setTag(titleholder);
                } else {
                    titleholder = (ViewHolder) convertView.getTag();
                }


                titleholder.roleTitle.setText(items.get(position).getRoleName());

                break;

        }

        return convertView;
    }
}
