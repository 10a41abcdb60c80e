/*
 * Lists car exterior colours, each row showing one swatch or two side by side, plus the colour
 * name and a choice mark. getView reuses recycled rows through a holder kept in the view tag. It
 * sets the mark from the colour's checkbox flag and splits a two-tone value into two swatches.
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

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarColor;

import java.util.List;

public class CarColorAdapter extends ArrayAdapter {

    private List<CarColor> colors;
    private Context context;

    public CarColorAdapter(Context context, List<CarColor> colors) {
        super(context, 0, colors);
        this.context = context;
        this.colors = colors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A fresh row is inflated and its holder stored as the tag; recycled rows read that holder
        // back, so the tag must always hold a Holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_out_color, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CarColor color = colors.get(position);
        // Only a flag of exactly 1 shows the mark; any other value hides it, which also clears a
        // mark left on a recycled row.
        if(color.getCheckBox()==1){
            holder.mIvChoose.setVisibility(View.VISIBLE);
        }else{
            holder.mIvChoose.setVisibility(View.GONE);
        }
       // A value containing '-' is read as two six-digit hex codes around a dash. For example,
       // "FF0000-0000FF" gives "FF0000" from 0..6 and "0000FF" from 7..13. A shorter value makes
       // substring throw, and Color.parseColor throws on text that is not a valid colour.
       if(color.getColorValue().contains("-")){
           holder.mTvRightColor.setVisibility(View.VISIBLE);
           String colorOne=color.getColorValue().substring(0,6);
           String color1=color.getColorValue().substring(7,13);
           holder.mTvOutColor.setBackgroundColor(Color.parseColor("#"+colorOne));
           holder.mTvRightColor.setBackgroundColor(Color.parseColor("#"+color1));
       }else{
           // A single colour hides the right swatch so a recycled two-tone row doesn't keep it,
           // and the whole value gets a '#' prefix before parsing.
           holder.mTvRightColor.setVisibility(View.GONE);
           holder.mTvOutColor.setBackgroundColor(Color. parseColor("#"+color.getColorValue()));
       }
        holder.mTvColorName.setText(color.getColorName());
        return convertView;
    }

    class Holder {
        @BindView(R.id.tv_car_out_color)
        TextView mTvOutColor;
        @BindView(R.id.tv_right_color)
        TextView mTvRightColor;
        @BindView(R.id.tv_color_name)
        TextView mTvColorName;
        @BindView(R.id.iv_choose)
        ImageView mIvChoose;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
