/*
 * Binds each activity step into an item_activity_detail row. The formatted timeline is cut into a
 * time label and a date label, and the title, place and subtitle texts are filled in. The step
 * image is loaded only when resid is non-empty. Taps on the place text and on the image both go to
 * the one OnStepClickListener with the row position, so the listener tells them apart by the view
 * it receives. The steps list is the same reference handed to the superclass and is read only to
 * spot the last row.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 新版活动步骤适配器
 */

public class ActivityStepAdapter2 extends SuperBaseAdapter<ActivityStep> {
    /**
     * Same list reference passed to the superclass; it is used only for its size, to find the last
     * position.
     */
    private List<ActivityStep> steps;
    private Context context;
    private OnStepClickListener stepClickListener;


    public ActivityStepAdapter2(Context context, List<ActivityStep> datas, OnStepClickListener listener) {
        super(context, datas);
        this.steps = datas;
        this.context = context;
        this.stepClickListener = listener;
    }

    /**
     * 日程地址或图片点击回调
     */
    public interface OnStepClickListener {
        /**
         * view is the tapped widget, either the place text or the step image; position is the row
         * index.
         */
        void onStepClick(View view, int position);
    }


    @Override
    protected int getItemViewLayoutId(int viewType, ActivityStep activityStep) {
        return R.layout.item_activity_detail;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityStep activityStep, final int position) {
        String time = DateUtils.formatTime(activityStep.timeline, DateUtils.DATE_MINUTE_PATTERN);
        // The time label is everything from index 11 on, and the date label is indexes 5 to 9, so
        // the formatted string must be at least 11 characters long or substring throws.
        String time1 = time.substring(11);
        String date = time.substring(5, 10);
        holder.setText(R.id.tv_time, time1);
        holder.setText(R.id.tv_date, date);
        holder.setText(R.id.tv_activity_step, activityStep.title);
        holder.setText(R.id.tv_place, activityStep.place);
        holder.setVisible(R.id.iv_time, false);
        holder.setOnClickListener(R.id.tv_place, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stepClickListener.onStepClick(view, position);
            }
        });
        holder.setText(R.id.tv_step_content, activityStep.subtitle);
        // resid must not be null here, since length() is called on it directly; an empty string
        // hides the image instead of loading it.
        if (activityStep.resid.length() > 0) {
            ImageView ivBg = holder.getView(R.id.iv_step_bg);
            ivBg.setVisibility(View.VISIBLE);
            // The URL comes from getOssImageUrl with 640, the image is fitted inside the view, and
            // a placeholder shows until it loads.
            Glide.with(context).load(DialogUtils.getOssImageUrl(activityStep.resid,640)).fitCenter().placeholder(R.mipmap.icon_random_one).into(ivBg);
        } else {
            holder.setVisible(R.id.iv_step_bg, false);
        }
        // The listener is set even when the image is hidden, but a GONE or INVISIBLE view gets no
        // taps.
        holder.setOnClickListener(R.id.iv_step_bg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stepClickListener.onStepClick(view, position);
            }
        });

        // Both branches are needed because holders are recycled: a holder that last showed the
        // final row may later bind a middle row and must show the connector again.
        if (position==steps.size()-1){
            holder.setVisible(R.id.view_bottom,false);
        }else {
            holder.setVisible(R.id.view_bottom,true);
        }
    }
}
