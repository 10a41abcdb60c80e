/*
 * Shows a list of ContributeLevel entries as title and subtitle rows, with a divider line under
 * every row except the last. getView inflates a row only when no recycled view is offered. It
 * caches that row's Holder in the view's tag so later calls reuse the bound views instead of
 * looking them up again.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.ContributeLevel;

import java.util.List;

public class ContributeIntroAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<ContributeLevel> levels;

    public ContributeIntroAdapter(Context context, List<ContributeLevel> levels) {
        super(context, 0, levels);
        this.context = context;
        this.levels = levels;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contribute_intro, parent, false);

            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // levels is the list also handed to ArrayAdapter, so position indexes it directly and
        // getCount matches its size.
        ContributeLevel entity = levels.get(position);
        holder.mTvTitle.setText(entity.name);
        holder.mTvSubTitle.setText(entity.intro);

        // Visibility is set in both branches because a recycled view may have come from the last
        // row. With five levels, only position 4 hides the line.
        if (position == levels.size() - 1) {       //最后一个
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class Holder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;      //名字
        @BindView(R.id.tv_subtitle)
        TextView mTvSubTitle;
        @BindView(R.id.view_line)
        View mViewLine;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
