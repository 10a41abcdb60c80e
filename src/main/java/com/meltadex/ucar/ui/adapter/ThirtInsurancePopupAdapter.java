/*
 * Renders a list of CarInsurance options as single text rows and highlights the options whose
 * checked flag is 1. getView reuses or inflates the row, binds its Holder through ButterKnife,
 * sets the option name, and picks background and text colours from the checked flag.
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
import com.meltadex.ucar.model.club.CarInsurance;

import java.util.List;

public class ThirtInsurancePopupAdapter extends ArrayAdapter {
    private Context context;
    private List<CarInsurance> insurances;
    private LayoutInflater inflater;

    public ThirtInsurancePopupAdapter(Context context, List<CarInsurance> objects) {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default row.
        super(context, 0, objects);
        this.context = context;
        this.insurances = objects;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_club_car,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.mTvCarName.setText(insurances.get(position).name);

        // Only the value 1 counts as selected; any other value, including 0, gets the white
        // background and grey text. Both branches set both colours so a recycled row never keeps
        // the previous item's highlight.
        if (insurances.get(position).checked == 1) {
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

        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
