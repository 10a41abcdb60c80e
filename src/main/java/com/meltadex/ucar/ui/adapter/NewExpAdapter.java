/*
 * A ListView adapter for a list of articles, where each row shows a title, a like count, a short
 * date, a rounded cover and a round avatar. getView reuses a recycled row when one is given and
 * keeps its Holder in the view's tag, so the views are looked up once per row view, not once per
 * call. The cover is loaded by Glide from a video-cover URL or an image URL, chosen by whether the
 * resource name contains ".mp4". The adapter keeps its own reference to the list for position
 * lookups, and the same list is passed to the ArrayAdapter base.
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

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.Experience;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

/**
 * app专栏文章列表
 */

public class NewExpAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Experience> experiences;

    public NewExpAdapter(Context context, List<Experience> experiences) {
        // Resource id 0 is given because getView inflates its own layout and never uses the base
        // layout.
        super(context, 0, experiences);
        this.experiences = experiences;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // With no recycled view, a row is inflated and its holder is stored in the tag. Otherwise
        // the holder stored earlier is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_new_exp, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Experience experience = experiences.get(position);
        holder.mTvExpTitle.setText(experience.title);
        // Only a non-null coverresid starts a cover load. A name containing ".mp4" is fetched
        // through the video cover URL, and anything else through the image URL, both at size 320.
        if (experience.coverresid != null) {
            if (experience.coverresid.contains(".mp4")) {
                // Transforms run in array order: center crop first, then corners rounded with
                // radius 8.
                Glide.with(context).load(DialogUtils.getVideoCoverUrl(experience.coverresid, 320))
                        .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransform(context, 8)})
                        .placeholder(R.mipmap.icon_random_three).into(holder.mIvView);
            } else {
                Glide.with(context).load(DialogUtils.getImageUrl(experience.coverresid, 320))
                        .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransform(context, 8)})
                        .placeholder(R.mipmap.icon_random_four)
                        .into(holder.mIvView);
            }
        }
        // Concatenating with an empty string turns the count into text whatever its numeric type.
        holder.mTvLikeCount.setText("" + experience.count);
        // In the pattern "yyyy-MM-dd HH:mm", characters 5 through 9 are the month and day, so
        // substring(5, 10) leaves "MM-dd".
        String time = DateUtils.formatTime(experience.createtime, "yyyy-MM-dd HH:mm").substring(5, 10);
        holder.mTvTime.setText(time);
        // The avatar is loaded at size 90 and cut to a circle.
        Glide.with(context).load(DialogUtils.getImageUrl(experience.profile.avatar, 90))
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.mipmap.icon_random_four)
                .into(holder.mIvAvatar);
        return convertView;
    }

    /**
     * Caches one row's views, and is stored in the row view's tag.
     */
    class Holder {
        @BindView(R.id.tv_exp_title)
        TextView mTvExpTitle;
        @BindView(R.id.tv_exp_like_count)
        TextView mTvLikeCount;
        @BindView(R.id.tv_exp_time)
        TextView mTvTime;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.iv_view)
        ImageView mIvView;

        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
