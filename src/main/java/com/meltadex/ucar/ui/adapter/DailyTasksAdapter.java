/*
 * Shows the daily task list. Each row gets the task title, a tips icon when a description exists,
 * a reward text or completion label, an icon for the task type, and a progress bar scaled by the
 * task's limit. Holders are cached as row tags so that reused rows skip the lookups.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.user.DailyTasksBean;

import java.util.List;

public class DailyTasksAdapter extends ArrayAdapter {
    private List<DailyTasksBean> tasks;
    private Context context;
    private LayoutInflater mInflater;

    public DailyTasksAdapter(Context context, List<DailyTasksBean> tasks) {
        super(context, 0, tasks);
        this.tasks = tasks;
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_daily_tasks, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        DailyTasksBean model = tasks.get(position);

        holder.mTvTitle.setText(model.title);

        // The tips icon appears only when desc is non-null and non-empty.
        if (model.desc != null && model.desc.length() > 0) {
            holder.mIvTips.setVisibility(View.VISIBLE);
        } else {
            holder.mIvTips.setVisibility(View.GONE);
        }

        // experience is parsed on each bind, so a null or non-numeric value throws here. Example:
        // limit 3 and experience "10" give "+30".
        int score = model.limit * Integer.parseInt(model.experience);

        // The completion label appears only when count equals limit exactly.
        if (model.count == model.limit) {
            holder.mTvContent.setText("完成");
        } else {
            holder.mTvContent.setText("+" + score);
        }

        // Types 0 and 3 get the once icon, and every other type gets the daily icon.
        if (model.type == 0 || model.type == 3) {
            holder.mIvType.setImageResource(R.mipmap.task_icon_once);
        } else {
            holder.mIvType.setImageResource(R.mipmap.task_icon_daily);
        }

        // Each completed count is worth 100 units. A count of 0 still shows 3% of the bar.
        // Example: limit 5 gives a maximum of 500; count 0 shows 15 and count 2 shows 200.
        holder.mProgress.setMax(model.limit * 100);
        if (model.count == 0) {
            holder.mProgress.setProgress(model.limit * 3);
        } else {
            holder.mProgress.setProgress(model.count * 100);
        }
        return convertView;
    }

    class Holder {

        @BindView(R.id.iv_task_type) ImageView mIvType;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.content) TextView mTvContent;
        @BindView(R.id.iv_tips) ImageView mIvTips;
        @BindView(R.id.progress) ProgressBar mProgress;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
