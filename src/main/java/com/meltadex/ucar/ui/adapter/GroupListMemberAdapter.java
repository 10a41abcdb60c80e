/*
 * Shows group members as rows built from a list of UserProfile entries. getView inflates a row or
 * reuses one, loads each member's avatar as a circular image, and controls a background image that
 * can appear behind the last row. A Holder is stored in each row's tag so that reused rows skip
 * the view lookups.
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

public class GroupListMemberAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<UserProfile> profiles;
    /**
     * Starts true and is only read in getView: while it is true, the background image appears on
     * the final position alone.
     */
    private boolean showLastBackground = true;

    public GroupListMemberAdapter(Context context, List<UserProfile> items) {
        super(context, 0, items);
        this.context = context;
        this.profiles = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // Holder is kept in the tag; otherwise the Holder from an earlier call is read back.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_group_list_member, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        UserProfile item=profiles.get(position);
        // A null entry gets a fixed local icon instead of an avatar loaded through the image URL.
        if(item!=null){
            Glide.with(context).load(DialogUtils.getImageUrl(item.avatar, 90)).fitCenter().transform(new CircleTransform(context)).placeholder(R.mipmap.user_default_avatar).into(holder.mIvIcon);
        }else{
            holder.mIvIcon.setImageResource(R.mipmap.icon_random_four);
        }
        // Every branch sets visibility because a reused row may still show the background from
        // another position; with 5 profiles, only position 4 gets VISIBLE.
        if(showLastBackground) {
            if (position == profiles.size() - 1) {
                holder.mIvBg.setVisibility(View.VISIBLE);
            } else {
                holder.mIvBg.setVisibility(View.GONE);
            }
        }else{
            holder.mIvBg.setVisibility(View.GONE);
        }
        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_avatar)
        ImageView mIvIcon;
        @BindView(R.id.iv_bg)
        ImageView mIvBg;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


}
