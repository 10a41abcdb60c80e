/*
 * Shows ContributeLevel entries as rows with a remotely loaded level icon, a name tinted with the
 * entry's own colour, and an intro line. getView reuses a recycled row and its tagged Holder when
 * one is offered, and otherwise inflates and binds a new one. It then refills every view from the
 * entry at that position, so nothing carries over from the row the view showed before.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.meltadex.ucar.model.ContributeLevel;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class ContributeLevelAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<ContributeLevel> levels;

    public ContributeLevelAdapter(Context context, List<ContributeLevel> levels) {
        super(context, 0, levels);
        this.context = context;
        this.levels = levels;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contribute_level, parent, false);

            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ContributeLevel entity = levels.get(position);
        holder.mTvSubTitle.setText(entity.intro);
        holder.mTvTitle.setText(entity.name);
        // The '#' is prefixed here, so color must hold only the six or eight hex digits.
        // Color.parseColor throws IllegalArgumentException for any other form.
        holder.mTvTitle.setTextColor(Color.parseColor("#" + entity.color));
        // Glide shows the placeholder colour while the URL from DialogUtils.getIconUrl loads.
        // Calling into() on a reused ImageView replaces the request made for the row it showed
        // earlier.
        Glide.with(context)
                .load(DialogUtils.getIconUrl(entity.icon))
                .placeholder(R.color.random_1)
                .into(holder.mIvLevel);

        return convertView;
    }

    class Holder {

        @BindView(R.id.iv_level)
        ImageView mIvLevel;     //等级
        @BindView(R.id.tv_title)
        TextView mTvTitle;      //名字
        @BindView(R.id.tv_subtitle)
        TextView mTvSubTitle;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
