/*
 * Pages through activity steps, inflating one fresh page per step with its title, formatted time,
 * place and subtitle, plus a map image that reports the step index to a listener. instantiateItem
 * adds each page to the container and returns the page view itself as the page key. That is why
 * isViewFromObject compares by identity, and why destroyItem can cast the key back to a View and
 * remove it. Pages are never reused: each call to instantiateItem inflates a new layout.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.util.DateUtils;

import java.util.List;

public class ActivitiesStepAdapter extends PagerAdapter {

    private Context context;
    private List<ActivityStep> steps;
    private LayoutInflater inflater;
    private int stepType;
    /**
     * Overwritten by every instantiateItem call, so it refers to the most recently built page,
     * which a pager may have built for a neighbouring page rather than the one on screen.
     */
    private Holder currentHolder;

    private OnStepMapClickListener stepClickListener;

    public ActivitiesStepAdapter(Context context, List<ActivityStep> steps, int stepType,OnStepMapClickListener stepClickListener) {
        this.context = context;
        this.steps = steps;
        this.stepType = stepType;
        inflater = LayoutInflater.from(context);
        this.stepClickListener = stepClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list's size, so changes to the list need notifyDataSetChanged
        // before the pager sees them.
        return steps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.item_step_detail, container, false);
        currentHolder = new Holder(itemView);
        ActivityStep step = steps.get(position);
        currentHolder.mTvActTheme.setText(step.title);
        String time = DateUtils.formatTime(step.timeline, DateUtils.DATE_MINUTE_PATTERN);
        currentHolder.mTvActTime.setText(time);
        // A null place or subtitle is shown as empty text instead of being passed through as null.
        currentHolder.mTvPlace.setText(step.place == null ? "" : step.place);
        currentHolder.mTvSubTitle.setText(step.subtitle == null ? "" : step.subtitle);
        currentHolder.mIvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the page index captured when this page was built.
                stepClickListener.onMapClick(view,position);
            }
        });
        // The page must be attached to the container before it is returned, since the returned
        // view is the key that destroyItem later removes.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    class Holder {
        @BindView(R.id.tv_activity_theme) TextView mTvActTheme;
        @BindView(R.id.tv_activity_time) TextView mTvActTime;
        @BindView(R.id.tv_place) TextView mTvPlace;
        @BindView(R.id.tv_sub_title) TextView mTvSubTitle;
        @BindView(R.id.iv_map) ImageView mIvMap;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnStepMapClickListener {
        void onMapClick(View view, int position);
    }
}
