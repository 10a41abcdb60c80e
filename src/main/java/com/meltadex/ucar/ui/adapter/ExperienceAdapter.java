/*
 * Renders list rows for experiences. getView reuses a given row by reading its Holder from the
 * tag, then fills title, summary, a rounded cover, the creator avatar, a vote count and a grid of
 * voter avatars without the creator. The holder field is shared across calls and read by
 * showLikeUsers, so the grid being updated is the one in the row built by the current getView.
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
import com.meltadex.ucar.model.club.Experience;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class ExperienceAdapter extends ArrayAdapter {

    private List<Experience> experiences;
    private Context context;
    private LayoutInflater inflater;
    private Holder holder;
    private ExpLikeAdapter likeAdapter;

    protected ExperienceAdapter() {
        super(null, 0);
    }

    class Holder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_view)
        ImageView mIvContent;
        @BindView(R.id.iv_create)
        ImageView mIvCreate;
        @BindView(R.id.gv_like)
        MyGridView mGvLike;
        @BindView(R.id.tv_user_count)
        TextView mTvCount;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row stores its Holder as the tag and a recycled row gets it back, so view lookups
        // run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_experience, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Experience experience = experiences.get(position);
        holder.mTvTitle.setText(experience.title);
        holder.mTvContent.setText(experience.summary);
        // The cover is center-cropped and then corner-rounded, in that order, with the placeholder
        // shown until it loads.
        Glide.with(context).load(DialogUtils.getImageUrl(experience.coverresid, 0))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                .placeholder(R.mipmap.icon_random_four).into(holder.mIvContent);
        if (experience.profile != null) {
            holder.mIvCreate.setVisibility(View.VISIBLE);
            Glide.with(context).load(DialogUtils.getImageUrl(experience.profile.avatar, 0))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                    .placeholder(R.mipmap.icon_random_four).into(holder.mIvCreate);
            // Appending "" makes a String, so setText treats the value as text; a bare int would
            // select the resource-id overload.
            holder.mTvCount.setText(experience.count + "");
            // When profile is null, the avatar, the count and the grid are hidden.
            if (experience.voteList.size() > 0) {
                holder.mGvLike.setVisibility(View.VISIBLE);
                holder.mTvCount.setVisibility(View.VISIBLE);
                // Voters shown in the grid, leaving out the creator
                if (experience.voteList.size() > 4) {
                    // The first four voters are copied into two lists. The loop walks one list and
                    // removes from the other, so no ConcurrentModificationException occurs.
                    List<UserProfile> topFosrProfiles = new ArrayList<>();
                    List<UserProfile> profiles = new ArrayList<>();
                    topFosrProfiles.clear();
                    profiles.clear();
                    for (int i = 0; i < 4; i++) {
                        topFosrProfiles.add(experience.voteList.get(i));
                        profiles.add(experience.voteList.get(i));
                    }
                    // For example, six voters with the creator at index 1 leave indices 0, 2 and
                    // 3, so the grid shows three avatars. Without the creator among the first
                    // four, it shows four.
                    for (UserProfile profile : topFosrProfiles) {
                        if (profile.userid.equals(experience.profile.userid)) {
                            profiles.remove(profile);
                        }
                    }
                    showLikeUsers(profiles);
                } else {
                    // The loop walks voteList while removing from this copy, leaving voteList
                    // itself unchanged.
                    List<UserProfile> profiles = new ArrayList<>();
                    profiles.clear();
                    profiles.addAll(experience.voteList);
                    for (UserProfile profile : experience.voteList) {
                        if (profile.userid.equals(experience.profile.userid)) {
                            profiles.remove(profile);
                        }
                    }
                    showLikeUsers(profiles);
                }
            } else {
                // With no voters, both the grid and the count are hidden even though a creator
                // exists.
                holder.mGvLike.setVisibility(View.GONE);
                holder.mTvCount.setVisibility(View.GONE);
            }
        } else {
            holder.mIvCreate.setVisibility(View.INVISIBLE);
            holder.mGvLike.setVisibility(View.GONE);
            holder.mTvCount.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Each call replaces likeAdapter with a new ExpLikeAdapter for the given list.
     */
    private void showLikeUsers(List<UserProfile> profiles) {
        likeAdapter = new ExpLikeAdapter(context, profiles);
        holder.mGvLike.setAdapter(likeAdapter);
    }

}
