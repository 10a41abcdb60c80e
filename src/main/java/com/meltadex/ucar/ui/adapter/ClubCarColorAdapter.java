/*
 * Draws one swatch per car color and shows the choose mark when getCheckBox returns 1. A color
 * value is either one six-digit hex code or two codes joined by "-". A two-tone value fills a
 * second swatch with the right-hand color.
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

public class ClubCarColorAdapter extends ArrayAdapter{

    private Context context;
    private List<CarColor> colors;

    public ClubCarColorAdapter(Context context, List<CarColor> carColorList) {
        super(context, 0, carColorList);
        this.context = context;
        this.colors = carColorList;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_club_car_color, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        CarColor carColorInfo = colors.get(position);
        if(carColorInfo.getCheckBox() == 1){
            holder.mIvChoose.setVisibility(View.VISIBLE);
        }else{
            holder.mIvChoose.setVisibility(View.GONE);
        }

        // The two-tone form needs at least 13 characters, with hex at positions 0 to 5 and 7 to
        // 12. For "FF0000-0000FF", left is "FF0000" and right is "0000FF". A shorter value makes
        // substring throw, and bad hex makes Color.parseColor throw.
        if(carColorInfo.getColorValue().contains("-")){
            holder.mTvRightColor.setVisibility(View.VISIBLE);

            String colorStrLeft = carColorInfo.getColorValue().substring(0, 6);
            String colorStrRight = carColorInfo.getColorValue().substring(7, 13);

            holder.mTvOutColor.setBackgroundColor(Color.parseColor("#" + colorStrLeft));
            holder.mTvRightColor.setBackgroundColor(Color.parseColor("#" + colorStrRight));

        }else{
            // Hiding the second swatch matters for recycled rows that last showed a two-tone
            // color.
            holder.mTvRightColor.setVisibility(View.GONE);
            holder.mTvOutColor.setBackgroundColor(Color.parseColor("#" + carColorInfo.getColorValue()));
        }

        return convertView;
    }

    class Holder{
        @BindView(R.id.tv_car_out_color) TextView mTvOutColor;

        @BindView(R.id.tv_right_color) TextView mTvRightColor;

        @BindView(R.id.iv_choose) ImageView mIvChoose;

        public Holder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
