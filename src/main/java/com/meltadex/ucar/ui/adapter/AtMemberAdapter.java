/*
 * Feeds a ListView with a mixed list of SearchFriendsResp entries, where each entry's getType()
 * decides whether it renders as a selectable member row (type 0) or as a section title row (type
 * 1). getItemViewType and getViewTypeCount tell the ListView which recycled views it may hand
 * back, so getView can read the ViewHolder stored in a reused view's tag. Member rows load a
 * circular avatar with Glide, show the name, and reflect the entry's show and checked flags in a
 * check icon. Title rows show only the role name. The list is kept by reference, so the caller's
 * later changes to it appear once rows are rebound.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class AtMemberAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as passed in; every index the ListView asks for is read straight from this list, and
     * its size is the row count.
     */
    private List<SearchFriendsResp> resps;
    private LayoutInflater inflater;

    /**
     * One holder class serves both row kinds: member rows fill nameView, avatarView and checkView,
     * title rows fill only titleView, and the unused fields stay null.
     */
    class AtMemberViewHolder {
        private TextView nameView;
        private ImageView avatarView;
        private ImageView checkView;
        private TextView titleView;
    }

    public AtMemberAdapter(Context context, List<SearchFriendsResp> resps) {
        this.context = context;
        this.resps = resps;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return resps.size();
    }

    @Override
    public Object getItem(int position) {
        return resps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds of row exist, so every getType() value in the list must be 0 or 1 for the
        // ListView's view recycling to accept it.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return resps.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        AtMemberViewHolder holder = null;
        // A reused convertView always comes from a row of the same type, which is why each case
        // can cast its tag straight to the holder it created.
        switch (itemViewType) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_at_member, null);
                    holder = new AtMemberViewHolder();
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
                    holder.checkView = (ImageView) convertView.findViewById(R.id.iv_choose);

                    convertView.setTag(holder);
                } else {
                    holder = (AtMemberViewHolder) convertView.getTag();
                }

                // 执行数据绑定
                SearchFriendsResp resp = resps.get(position);
                // Picks one of four placeholder avatars by position, cycling every four rows; for
                // example position 5 gives 5 % 4 = 1 and shows default_avatar_2 until the real
                // image arrives. All four branches request the same URL at size 320 with the same
                // circular transform.
                if (position % 4 == 0) {
                    Glide.with(context)
                            .load(DialogUtils.getImageUrl(resp.profile.avatar, 320))
                            .fitCenter()
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                            .placeholder(R.drawable.default_avatar_1)
                            .into(holder.avatarView);
                } else if (position % 4 == 1) {
                    Glide.with(context)
                            .load(DialogUtils.getImageUrl(resp.profile.avatar, 320))
                            .fitCenter()
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                            .placeholder(R.drawable.default_avatar_2)
                            .into(holder.avatarView);
                } else if (position % 4 == 2) {
                    Glide.with(context)
                            .load(DialogUtils.getImageUrl(resp.profile.avatar, 320))
                            .fitCenter()
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                            .placeholder(R.drawable.default_avatar_3)
                            .into(holder.avatarView);
                } else if (position % 4 == 3) {
                    Glide.with(context)
                            .load(DialogUtils.getImageUrl(resp.profile.avatar, 320))
                            .fitCenter()
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                            .placeholder(R.drawable.default_avatar_4)
                            .into(holder.avatarView);
                }

                holder.nameView.setText(resp.profile.name);

                // Visibility and icon are set in two independent steps, so a hidden check view
                // still gets the icon for its checked state.
                if (resp.isShow()) {// 显示复选框
                    holder.checkView.setVisibility(View.VISIBLE);
                } else {// 隐藏复选框
                    holder.checkView.setVisibility(View.GONE);
                }

                // Only a checked value of exactly 1 counts as selected; any other value shows the
                // unchecked icon.
                if (resp.getChecked() == 1) {// 显示已选中
                    holder.checkView.setImageResource(R.mipmap.icon_choose_keep_checked);
                } else {// 显示未选中状态
                    holder.checkView.setImageResource(R.mipmap.icon_choose_keep_normal);
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_car_title, null);
                    holder = new AtMemberViewHolder();
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_car_title);
                    convertView.setTag(holder);
                } else {
                    holder = (AtMemberViewHolder) convertView.getTag();
                }

                // Title rows display only the entry's role name; no avatar or check state is bound
                // for them.
                holder.titleView.setText(resps.get(position).getRoleName());
                break;
            default:
                break;
        }

        return convertView;
    }
}
