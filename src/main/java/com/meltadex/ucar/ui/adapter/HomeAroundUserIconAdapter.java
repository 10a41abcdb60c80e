/*
 * Shows nearby users as round avatar icons, one for each UserProfile in the list. getView reuses
 * rows through a Holder kept in the view's tag. It loads each avatar from a URL built with the
 * size argument 90, crops it to a circle, and picks one of four placeholder drawables in rotation
 * by position, so neighbouring icons show different defaults while they load.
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

public class HomeAroundUserIconAdapter extends ArrayAdapter {

    private Context context;
    private List<UserProfile> profiles;

    public HomeAroundUserIconAdapter(Context context, List<UserProfile> items) {
        super(context, 0, items);
        this.context = context;
        // The same list goes to ArrayAdapter, so getCount and getView both read from this one
        // list.
        this.profiles = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_around_user_icon, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        UserProfile model = profiles.get(position);
        // Positions are never negative, so exactly one of the four remainder branches runs; for
        // example, position 6 gives 6 % 4 = 2, which selects default_avatar_3, and position 8
        // wraps back to user_default_avatar.
        if ((position) % 4 == 0) {//设置图片
            Glide.with(context).load(DialogUtils.getImageUrl(model.avatar, 90)).fitCenter().transform(new CircleTransform(context)).placeholder(R.mipmap.user_default_avatar).into(holder.mIvUserIcon);
        } else if ((position) % 4 == 1) {
            Glide.with(context).load(DialogUtils.getImageUrl(model.avatar, 90)).fitCenter().transform(new CircleTransform(context)).placeholder(R.drawable.default_avatar_2).into(holder.mIvUserIcon);
        } else if ((position) % 4 == 2) {
            Glide.with(context).load(DialogUtils.getImageUrl(model.avatar, 90)).fitCenter().transform(new CircleTransform(context)).placeholder(R.drawable.default_avatar_3).into(holder.mIvUserIcon);
        } else if ((position) % 4 == 3) {
            Glide.with(context).load(DialogUtils.getImageUrl(model.avatar, 90)).fitCenter().transform(new CircleTransform(context)).placeholder(R.drawable.default_avatar_4).into(holder.mIvUserIcon);
        }
        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_user_icon)
        ImageView mIvUserIcon;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


}
