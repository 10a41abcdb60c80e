/*
 * Lists club members grouped under section headers, with two row styles chosen by viewType: 1
 * gives a detailed member row and anything else a compact car owner row. Both bind methods compare
 * the item's head with the previous item's head in users to decide whether to show a header. They
 * also tag the row view with viewTypeOne, Two or Three and set its content description to the
 * head. Taps on a row go to the ItemClickListener2 with the position, and mode 11 changes the car
 * owner subtitle for some heads.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ClubMemberAdapter3 extends SuperBaseAdapter<UserProfile> {

    /**
     * Row tag values: viewTypeOne for the first item, viewTypeTwo for an item that starts a new
     * group, and viewTypeThree for an item inside a group. These are view tags, not the adapter's
     * layout choice.
     */
    public final int viewTypeOne = 1, viewTypeTwo = 2, viewTypeThree = 3;

    private int mode;
    private Context context;
    private ItemClickListener2 listener;
    /**
     * The same list that is given to the base adapter, so headers computed from users.get(position
     * - 1) match what is displayed.
     */
    private List<UserProfile> users;

    public ClubMemberAdapter3(Context context, int mode, List<UserProfile> users, ItemClickListener2 listener) {
        super(context, users);
        this.context = context;
        this.users = users;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, UserProfile bean) {
        return bean.viewType == 1 ? R.layout.item_new_club_member : R.layout.item_group_chat_room;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserProfile bean, int position) {
        // Must use the same viewType test as getItemViewLayoutId, since each bind method looks up
        // views that only its own layout has.
        if (bean.viewType == 1)
            bindMemberItem(holder, bean, position);
        else
            bindCarItem(holder, bean, position);
    }

    /**
     * 绑定车主
     */
    private void bindCarItem(BaseViewHolder holder, final UserProfile c, final int position) {

        LinearLayout carLayout = holder.getView(R.id.ll_item);
        LinearLayout headLayout = holder.getView(R.id.ll_item_head);
        TextView headTitle = holder.getView(R.id.tv_car_title);

        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tv_car_series = holder.getView(R.id.tv_car_series);
        TextView tv_tag = holder.getView(R.id.tv_tag);

        // Position 0 always shows the header. Later items show it only when their head differs
        // from the previous item's head (TextUtils.equals treats two nulls as equal), so items
        // must be ordered by head for groups to stay together.
        if (position == 0) {
            headLayout.setVisibility(View.VISIBLE);
            headTitle.setText(c.head);
            holder.itemView.setTag(viewTypeOne);
        } else {
            if (!TextUtils.equals(c.head, users.get(position - 1).head)) {
                headLayout.setVisibility(View.VISIBLE);
                headTitle.setText(c.head);
                holder.itemView.setTag(viewTypeTwo);
            } else {
                headLayout.setVisibility(View.GONE);
                holder.itemView.setTag(viewTypeThree);
            }
        }

        Glide.with(context).load(DialogUtils.getImageUrl(c.avatar, 90))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context), new com.bumptech.glide.load.resource.bitmap.FitCenter(context)})
                .placeholder(R.mipmap.placeholder)
                .into(ivAvatar);

        tvName.setText(c.name);
        // In mode 11 the head "技师" shows a fixed label, "群主" shows an empty subtitle, and any
        // other or empty head shows series followed by carname. Other modes always show series
        // plus carname.
        if (mode == 11) {
            if (!TextUtils.isEmpty(c.head)) {
                if (c.head.equals("技师")) {
                    tv_car_series.setText("车盟技术专家");
                } else if (c.head.equals("群主")) {
                    tv_car_series.setText("");
                } else {
                    tv_car_series.setText(c.series + c.carname);
                }
            } else {
                tv_car_series.setText(c.series + c.carname);
            }

        } else {
            tv_car_series.setText(c.series + c.carname);
        }

        // bought 1 with a purchase date gives a tag based on the months since purchase. bought 1
        // without a date gives "老司机", and any other value gives "未购车主".
        if (c.bought == 1) {
            if (!TextUtils.isEmpty(c.bdate)) {
                long bdate = 0;
                try {
                    // If the date fails to parse, bdate stays 0 and the months are counted from
                    // that value.
                    bdate = DateUtils.parseTimeMillis(c.bdate, "yyyy-MM-dd");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int months = DateUtils.monthsBetween(bdate, System.currentTimeMillis());
                // Fewer than 12 months gives "新晋车主". Otherwise years is months / 12 in integer
                // arithmetic, so 30 months gives 2 and the tag "2年老司机".
                if (months < 12) {
                    tv_tag.setText("新晋车主");
                } else {
                    int years = (int) Math.ceil(months / 12);
                    tv_tag.setText(years + "年老司机");
                }
            } else {
                tv_tag.setText("老司机");
            }
        } else {
            tv_tag.setText("未购车主");
        }

        holder.itemView.setContentDescription(c.head);
        carLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }

    /**
     * 绑定会员名
     */
    private void bindMemberItem(BaseViewHolder holder, final UserProfile member, final int position) {
        LinearLayout carLayout = holder.getView(R.id.ll_item);
        LinearLayout headLayout = holder.getView(R.id.ll_item_head);
        TextView headTitle = holder.getView(R.id.tv_car_title);

        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvDistance = holder.getView(R.id.tv_distance);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvAge = holder.getView(R.id.tv_user_age);
        TextView tvRemark = holder.getView(R.id.tv_remark);

        ImageView ivLevel = holder.getView(R.id.iv_user_level);
        ImageView ivGender = holder.getView(R.id.iv_user_gender);
        ImageView ivTips = holder.getView(R.id.iv_tips);
        ImageView ivAvatar = holder.getView(R.id.iv_user_friends_icon);

        LinearLayout llGender = holder.getView(R.id.ll_user_infor);
        if (position == 0) {
            headLayout.setVisibility(View.VISIBLE);
            headTitle.setText(member.head);
            holder.itemView.setTag(viewTypeOne);
        } else {
            if (!TextUtils.equals(member.head, users.get(position - 1).head)) {
                headLayout.setVisibility(View.VISIBLE);
                headTitle.setText(member.head);
                holder.itemView.setTag(viewTypeTwo);
            } else {
                headLayout.setVisibility(View.GONE);
                holder.itemView.setTag(viewTypeThree);
            }
        }

        // The placeholder cycles through four default avatars by position % 4; for example,
        // position 6 uses default_avatar_3. The avatar itself is requested at size 320 and cropped
        // to a circle.
        if (position % 4 == 0) {
            Glide.with(context).load(DialogUtils.getImageUrl(member.avatar, 320))
                    .fitCenter()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                    .placeholder(R.drawable.default_avatar_1)
                    .into(ivAvatar);
        } else if (position % 4 == 1) {
            Glide.with(context).load(DialogUtils.getImageUrl(member.avatar, 320))
                    .fitCenter()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                    .placeholder(R.drawable.default_avatar_2)
                    .into(ivAvatar);
        } else if (position % 4 == 2) {
            Glide.with(context).load(DialogUtils.getImageUrl(member.avatar, 320))
                    .fitCenter()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                    .placeholder(R.drawable.default_avatar_3)
                    .into(ivAvatar);
        } else if (position % 4 == 3) {
            Glide.with(context).load(DialogUtils.getImageUrl(member.avatar, 320))
                    .fitCenter()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                    .placeholder(R.drawable.default_avatar_4)
                    .into(ivAvatar);
        }

        tvUserName.setText(member.name);

        ivTips.setVisibility(View.VISIBLE);
        // iv_tips is always made visible, showing whatever icon the profile's iconResId returns.
        ivTips.setImageResource(member.iconResId());

        // Age comes from dob in yyyy-MM-dd form; if parsing fails, the error is printed and the
        // age text keeps its previous value.
        try {
            tvAge.setText(String.valueOf(DateUtils.getAge(DateUtils.parseDate(member.dob, "yyyy-MM-dd"))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvDistance.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);

        // The remark is written only when intro is non-empty; otherwise the view keeps its
        // previous text.
        if (member.intro != null && !member.intro.equals("")) {
            tvRemark.setText(member.intro);
        }

        // A gender of 1 or 2 chooses the male or female badge; other values leave the badge as it
        // was.
        if (member.gender == 1) {
            llGender.setBackground(context.getResources().getDrawable(R.drawable.gender_man_bg_shape));
            ivGender.setImageResource(R.mipmap.icon_male_white);
        } else if (member.gender == 2) {
            llGender.setBackground(context.getResources().getDrawable(R.drawable.gender_woman_bg_shape));
            ivGender.setImageResource(R.mipmap.icon_female_white);
        }

        ivLevel.setVisibility(View.VISIBLE);
        // ptlevel maps to a badge by range: below 10, 10 to 14, 15 to 19, 20 to 29, 30 to 39, and
        // 40 or more. For example, level 17 picks ptlevel_15.
        int level = member.ptlevel;
        if (level < 10) {
            ivLevel.setImageResource(R.mipmap.ptlevel_00);
        } else if (level < 15 && level >= 10) {
            ivLevel.setImageResource(R.mipmap.ptlevel_10);
        } else if (level < 20 && level >= 15) {
            ivLevel.setImageResource(R.mipmap.ptlevel_15);
        } else if (level < 30 && level >= 20) {
            ivLevel.setImageResource(R.mipmap.ptlevel_20);
        } else if (level < 40 && level >= 30) {
            ivLevel.setImageResource(R.mipmap.ptlevel_30);
        } else {
            ivLevel.setImageResource(R.mipmap.ptlevel_40);
        }

        holder.itemView.setContentDescription(member.head);
        carLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }

}
