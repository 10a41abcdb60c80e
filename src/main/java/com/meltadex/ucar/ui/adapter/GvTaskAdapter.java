/*
 * Fills a grid of PtTask cells. Each cell shows the task title and an icon loaded from the task's
 * icon field. Cells are sized from a width passed in at construction. Rows are reused through a
 * Holder kept in the view's tag, and every visual property is reset on each call so that reused
 * cells carry nothing over.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.user.PtTask;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class GvTaskAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PtTask> tasks;
    /**
     * Total size the cells are scaled from; getView makes each cell a square a quarter of this
     * value.
     */
    private int itemSize;

    public GvTaskAdapter(Context context,int itemSize, List<PtTask> items) {
        super(context, 0, items);
        this.context = context;
        this.itemSize=itemSize;
        this.tasks = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_keep_car_choose_project, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PtTask item=tasks.get(position);
        // The delete icon and the container background are cleared on every call, so this adapter
        // always shows cells without them, even in a reused view.
        holder.mIvDelete.setVisibility(View.GONE);
        holder.mLlBg.setBackground(null);
        ViewGroup.LayoutParams layoutParams = holder.mLlBg.getLayoutParams();
        // Integer division gives the cell edge: an itemSize of 1000 gives 250, and 1003 also gives
        // 250.
        layoutParams.width=itemSize/4;
        layoutParams.height=itemSize/4;
        holder.mLlBg.setLayoutParams(layoutParams);
        holder.mTvTask.setText(item.title);
        // The placeholder image stays in the icon view until the icon at the URL built from
        // item.icon finishes loading.
        Glide.with(context).load(DialogUtils.getIconUrl(item.icon)).placeholder(R.mipmap.user_default_avatar).into(holder.mIvTask);
        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_project)
        ImageView mIvTask;
        @BindView(R.id.tv_project)
        TextView mTvTask;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


}
