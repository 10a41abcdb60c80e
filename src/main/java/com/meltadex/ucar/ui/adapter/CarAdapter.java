/*
 * Binds a list of Car entries into item_car rows, each showing the car's brand name and an image
 * that Glide loads from the URL built from the car's resid. The same layout is returned for every
 * item, whatever the view type.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.Car;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class CarAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<Car> {
    private Context context;

    public CarAdapter(Context mContext, List<Car> dataList) {
        super(mContext, dataList);
        this.context = mContext;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Car car) {
        return R.layout.item_car;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Car model, int position) {
        // The placeholder shows while the image loads, and fitCenter scales the picture to fit
        // inside the view without cropping.
        ImageView carImage = holder.getView(R.id.iv_icon_car);
        Glide.with(context)
                .load(DialogUtils.getImageUrl(model.getResid(), 0))
                .fitCenter()
                .placeholder(R.mipmap.icon_random_one)
                .into(carImage);

        holder.setText(R.id.tv_car_name, model.getBrand());
    }
}
