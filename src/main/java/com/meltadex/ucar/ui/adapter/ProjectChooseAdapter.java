/*
 * Backs a PinnedSectionListView with one flat list of PtTask entries. Entries flagged istitle act
 * as group headers and all others as project rows. getItemViewType separates the two kinds, and
 * getView inflates and caches a ViewHolder for each kind. Because getViewTypeCount reports 2, the
 * ListView only hands back a convertView of the same kind. Project rows show a title, a
 * Glide-loaded icon and an experience value or fallback text, and they hide their divider before a
 * header or at the end of the list.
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
import com.meltadex.ucar.model.user.PtTask;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.PinnedSectionListView;

import java.util.List;

public class ProjectChooseAdapter extends BaseAdapter implements PinnedSectionListView.PinnedViewTypeCheck {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference rather than copied, so callers that change the list must call
     * notifyDataSetChanged for the ListView to refresh.
     */
    private List<PtTask> tasks;

    public ProjectChooseAdapter(Context context, List<PtTask> tasks) {
        this.context = context;
        this.tasks = tasks;
        inflater = LayoutInflater.from(this.context);
    }

    public PtTask getTask(int i) {
        return tasks.get(i);
    }

    @Override
    public boolean isItemPinned(int position) {
        // Pinning goes by index, not by view type: only the item at position 1 is reported as
        // pinned, whatever its istitle flag.
        return position == 1 ? true : false;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a header and 0 a project row. BaseAdapter requires every value to stay within
        // 0 to getViewTypeCount() minus 1.
        return tasks.get(position).istitle ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PtTask task = getTask(position);
        ViewHolder holder;
        switch (getItemViewType(position)) {
            case 1:
                if (convertView == null) {
                    // Header rows are inflated with a null parent, so the root layout params from
                    // the XML are not applied to them.
                    convertView = inflater.inflate(R.layout.item_car_title, null);
                    holder = new ViewHolder();
                    holder.groupTitle = (TextView) convertView.findViewById(R.id.tv_car_title);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.groupTitle.setText(task.group);
                break;
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_choose_keep_project, parent, false);
                    holder = new ViewHolder();
                    holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
                    holder.projectName = (TextView) convertView.findViewById(R.id.tv_project);
                    holder.chooseIcon = (ImageView) convertView.findViewById(R.id.iv_choose);
                    holder.projectIcon = (ImageView) convertView.findViewById(R.id.iv_project);
                    holder.lineView = convertView.findViewById(R.id.view_line);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Reset on every bind, because a recycled row keeps whatever visibility it had
                // before.
                holder.chooseIcon.setVisibility(View.GONE);
                holder.numView.setVisibility(View.VISIBLE);
                holder.projectName.setText(task.title);
                Glide.with(context)
                        .load(DialogUtils.toUrl(task.icon))
                        .placeholder(R.mipmap.user_default_avatar)
                        .into(holder.projectIcon);
                // An experience of zero or less shows fixed fallback text instead of a number.
                if (task.experience > 0) {
                    holder.numView.setText(task.experience + "");
                } else {
                    holder.numView.setText("以实际消费为准");
                }

                // Example: with tasks [header, A, B, header, C], A shows its line, B hides it
                // because the next item is a header, and C hides it as the last item.
                if (position == tasks.size() - 1) {
                    holder.lineView.setVisibility(View.GONE);
                } else if (position < tasks.size() - 1 && getTask(position + 1).istitle) {
                    holder.lineView.setVisibility(View.GONE);
                } else {
                    holder.lineView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Holds the views of either row kind. Header holders fill only groupTitle, and project holders
     * leave groupTitle null.
     */
    class ViewHolder {
        private TextView numView;

        private ImageView chooseIcon;

        private TextView projectName;

        private ImageView projectIcon;

        private TextView groupTitle;

        private View lineView;
    }
}
