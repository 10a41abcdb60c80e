/*
 * Lists ForecastModel entries as rows showing a name, a content line and a checkbox-style icon.
 * getView reuses rows through a Holder kept in the view's tag and rewrites all three views on
 * every call. This means the icon always matches the current item's checked field, not the state
 * left over from the row's previous position.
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

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ForecastModel;

import java.util.List;

public class InsTrafficAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ForecastModel> models;

    public InsTrafficAdapter(Context context, List<ForecastModel> items) {
        super(context, 0, items);
        this.context = context;
        this.models = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_ins_traffic, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ForecastModel item=models.get(position);
        holder.mTvName.setText(item.name);
        holder.mTvContent.setText(item.content);
        // The checked-state icon is shown only when checked is exactly 1; 0 and any other value
        // show the normal icon. Setting the icon in both branches keeps reused rows from showing
        // another item's state.
        if (item.checked == 1) {
            holder.mIvChoose.setImageResource(R.mipmap.icon_choose_keep_checked);
        } else {
            holder.mIvChoose.setImageResource(R.mipmap.icon_choose_keep_normal);
        }
        return convertView;
    }

    class Holder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_choose)
        ImageView mIvChoose;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


}
