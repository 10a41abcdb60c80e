/*
 * Binds activity cards in a RecyclerView. Each card shows a Glide-loaded cover that is
 * center-cropped and given rounded corners, a title, a start date and a marker for checked items.
 * onCreateViewHolder and onBindViewHolder hand off to the public createHolder and bindItem, so
 * other code can build and bind holders the same way. Each holder registers itself as the click
 * listener of its background layout once, at construction. It then reports the index saved by its
 * latest bind, so clicks map back to an entry in the activities list.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;

import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter {

    private List<ActivityModel> activities;
    private Context context;
    private LayoutInflater inflater;

    private OnActivityClickListener listener;

    public ActivityListAdapter(Context context, List<ActivityModel> activities, OnActivityClickListener listener) {
        this.context = context;
        this.activities = activities;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns an ActivityHolder.
        bindItem((ActivityHolder) holder, position);
    }

    public void bindItem(ActivityHolder holder, int position) {
        holder.bind(activities.get(position), position);
    }

    public ActivityHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_activity_home, parent, false);
        ActivityHolder holder = new ActivityHolder(itemView);
        return holder;
    }

    class ActivityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_bg) TextView mTvBg;
        @BindView(R.id.iv_bg) ImageView mIvBg;
        @BindView(R.id.tv_activity_theme) TextView mTvTheme;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.rl_bg) RelativeLayout mRlBg;

        /**
         * The index from the latest bind, not a live adapter position, so it changes only when the
         * holder is bound again.
         */
        private int position;

        public ActivityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRlBg.setOnClickListener(this);
        }

        public void bind(ActivityModel model, int position) {
            this.position = position;
            // Only checked == 1 shows mTvBg. Any other value makes it INVISIBLE, so it still takes
            // up layout space.
            if (model.checked == 1) {
                mTvBg.setVisibility(View.VISIBLE);
            } else {
                mTvBg.setVisibility(View.INVISIBLE);
            }
            // The transforms run in order, cropping first and then rounding with a corner argument
            // of 5. The placeholder colour shows until the image loads, and a reused row's earlier
            // image is replaced because Glide targets the same ImageView.
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(model.cover, 480))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                    .placeholder(R.color.random_1)
                    .into(mIvBg);
            mTvTheme.setText(model.title);
            mTvTime.setText(DateUtils.formatTime(model.starttime, DateUtils.DATE_PATTERN));
        }

        @Override
        public void onClick(View view) {
            // Only rl_bg has this listener registered, so every other id falls to the empty
            // default branch.
            switch (view.getId()) {
                case R.id.rl_bg:
                    listener.onActivityClick(position,view);
                    break;
                default:
                    break;
            }
        }
    }

    public interface OnActivityClickListener {
        void onActivityClick(int position, View view);
    }
}
