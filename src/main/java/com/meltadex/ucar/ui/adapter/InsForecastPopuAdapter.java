/*
 * Lists ForecastModel names as centred text rows for selection. A row whose model has checked
 * equal to 1 is highlighted with a coloured background and white text; every other row is white
 * with grey text. Rows are reused through a Holder kept in the view's tag.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ForecastModel;

import java.util.List;

public class InsForecastPopuAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ForecastModel> models;

    public InsForecastPopuAdapter(Context context, List<ForecastModel> items) {
        super(context, 0, items);
        this.context = context;
        this.models = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_club_car, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.mTvCarName.setGravity(Gravity.CENTER);
        // models.get(position) is read twice here and below; both reads return the same entry from
        // the list given to the constructor.
        holder.mTvCarName.setText(models.get(position).name);
        // Only the value 1 counts as checked, and 0 or any other number gives the plain style.
        // Both branches set the background and the text colour, so a reused row never keeps the
        // highlight from another position.
        if (models.get(position).checked== 1) {
            holder.mTvCarName.setBackgroundColor(Color.parseColor("#1DC4FF"));
            holder.mTvCarName.setTextColor(Color.WHITE);
        } else {
            holder.mTvCarName.setBackgroundColor(Color.WHITE);
            holder.mTvCarName.setTextColor(context.getResources().getColor(R.color.grey));
        }
        return convertView;
    }

    class Holder {
        @BindView(R.id.tv_car_name)
        TextView mTvCarName;

        public Holder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


}
