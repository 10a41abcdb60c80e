/*
 * Lists car names as text cells. The entry whose checked flag is 1 shows white text on a blue
 * background, and the rest show grey text on white. Rows are recycled through the Holder kept in
 * the view's tag.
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
import com.meltadex.ucar.model.club.CarInfor;

import java.util.List;

public class ClubCarAdapter extends ArrayAdapter {
    private Context context;
    private List<CarInfor> cars;
    private LayoutInflater inflater;

    public ClubCarAdapter(Context context, List<CarInfor> carList) {
        super(context, 0, carList);
        this.context = context;
        this.cars = carList;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_club_car, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        // Both colors are set in each branch because a recycled cell may still carry the colors of
        // the entry it showed before.
        holder.mTvCarName.setText(cars.get(position).name);

        // Any checked value other than 1, including 0 or negatives, gets the unselected style.
        if(cars.get(position).checked == 1){
            holder.mTvCarName.setBackgroundColor(Color.parseColor("#1DC4FF"));
            holder.mTvCarName.setTextColor(Color.WHITE);
        }else{
            holder.mTvCarName.setBackgroundColor(Color.WHITE);
            holder.mTvCarName.setTextColor(context.getResources().getColor(R.color.grey));
        }

        return convertView;
    }

    class Holder{

        @BindView(R.id.tv_car_name) TextView mTvCarName;

        public Holder(View view){
            ButterKnife.bind(this, view);
        }
    }

}
