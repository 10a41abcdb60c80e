/*
 * Shows a list of cars as rows, each with a fixed default icon and the car's series name. Rows are
 * recycled through a holder stored in each view's tag.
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
import com.meltadex.ucar.model.club.Car;

import java.util.List;

public class CarPlateAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Car> cars;

    public CarPlateAdapter(Context context, List<Car> carInfors) {
        super(context, 0, carInfors);
        this.cars = carInfors;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // New rows get a holder in their tag and recycled rows read it back, so inflation and view
        // lookup happen once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_plate, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Car car = cars.get(position);
        // Every row gets the same default image, which also overwrites whatever a recycled row
        // showed; only the text depends on the car.
        holder.mIvCarIcon.setImageResource(R.mipmap.car_default);
        holder.mTvCarName.setText(car.getSeries());
        return convertView;
    }

    class Holder {
        @BindView(R.id.iv_car_icon)
        ImageView mIvCarIcon;
        @BindView(R.id.tv_car_name)
        TextView mTvCarName;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
