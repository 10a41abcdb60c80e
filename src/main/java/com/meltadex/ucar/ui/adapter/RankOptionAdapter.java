/*
 * Draws rank options as a grid of bordered labels and marks the checked ones. getView recycles
 * rows through the Holder stored in the view tag and sizes each label from gridWidth. It then
 * picks the text colour and border drawable from the option's check flag.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.karting.RankOption;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class RankOptionAdapter extends ArrayAdapter{

    class Holder {
        @BindView(R.id.tv_option)
        TextView mTvOption;
        public Holder(View v) {ButterKnife.bind(this,v);}
    }

    private Context context;
    private List<RankOption> options;
    private LayoutInflater inflater;
    /**
     * Grid width in pixels from which each label's width is derived.
     */
    private int gridWidth;

    protected RankOptionAdapter() {
        super(null,0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_rank_option,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        // four options per row
        ViewGroup.LayoutParams params = holder.mTvOption.getLayoutParams();
        // Example: if gridWidth is 1080 and dp2px(55) returns 165, each label is (1080 - 165) / 4
        // = 228 pixels wide, since 228.75 is truncated. Its height is a fixed 30dp.
        params.width = (gridWidth - DialogUtils.dp2px(55,context)) / 4;
        params.height = DialogUtils.dp2px(30,context);
        holder.mTvOption.setLayoutParams(params);

        RankOption o = options.get(position);
        holder.mTvOption.setText(o.name);
        // Only check == 1 is selected, with #00cae5 text and the blue stroke; any other value gets
        // #2e313c text and the grey stroke. Both branches set both, so a recycled label does not
        // keep old styling.
        if(o.check == 1) {
            holder.mTvOption.setTextColor(Color.parseColor("#00cae5"));
            holder.mTvOption.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_5dp_normal));
        } else {
            holder.mTvOption.setTextColor(Color.parseColor("#2e313c"));
            holder.mTvOption.setBackground(context.getResources().getDrawable(R.drawable.grey_stroke_5dp_normal));
        }

        return convertView;
    }

}
