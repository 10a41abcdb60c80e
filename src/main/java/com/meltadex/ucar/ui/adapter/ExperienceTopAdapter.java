/*
 * Lists user profiles as rows of avatar and name. Recycled rows are reused through a Holder kept
 * in each row's tag.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class ExperienceTopAdapter extends ArrayAdapter {

    private List<UserProfile> profiles;
    private Context context;
    private LayoutInflater inflater;

    public ExperienceTopAdapter(Context context, List<UserProfile> profiles) {
        // The list also backs ArrayAdapter, so the row count is profiles.size(). Resource 0 is
        // passed because getView inflates item_top_experience itself.
        super(context, 0, profiles);
        this.context = context;
        this.profiles = profiles;
        this.inflater = LayoutInflater.from(context);
    }

    class Holder {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A local holder, so successive calls share no view state.
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_top_experience, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Entries are read without a null check, so avatar and name require a non-null profile.
        UserProfile profile = profiles.get(position);
        // Size 320 is passed to getImageUrl, and fitCenter keeps the whole avatar inside the view.
        Glide.with(context).load(DialogUtils.getImageUrl(profile.avatar, 320)).fitCenter()
                .placeholder(R.mipmap.icon_random_four).into(holder.mIvAvatar);
        holder.mTvName.setText(profile.name);
        return convertView;
    }


}
