/*
 * Shows each ProblemMainModel as an item_arrived row with car series and mileage parsed from
 * subtitle, the address, and the distance from a location fixed at construction. A tap on the row
 * goes to ItemClickListener2 with the position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 专业服务 到店适配器
 */

public class ArrivedAdapter extends SuperBaseAdapter<ProblemMainModel> {
    /**
     * Never changed after construction, so every row measures its distance from this same point.
     */
    private LatLng currentLoc;
    private ItemClickListener2 listener;

    public ArrivedAdapter(Context context, LatLng loc, List<ProblemMainModel> datas, ItemClickListener2 listener) {
        super(context , datas);
        this.currentLoc = loc;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ProblemMainModel problemMainModel) {
        return R.layout.item_arrived;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProblemMainModel problemMainModel, final int position) {
        //subtitle=车系,里程
        if (problemMainModel.subtitle!=null){
            String[] subtitles=problemMainModel.subtitle.split(",");
            // Example: "A,12000" shows series A and "12000KM"; "A" with no comma shows A and 未填写.
            // Parts after the second are ignored.
            if (subtitles.length>1){
                holder.setText(R.id.tv_car_series,subtitles[0]);
                holder.setText(R.id.tv_km,subtitles[1]+"KM");
            }else {
                holder.setText(R.id.tv_car_series,subtitles[0]);
                holder.setText(R.id.tv_km,"未填写");
            }
        }else {
            // A null subtitle still sets both texts, so a recycled holder does not keep the
            // previous row's values.
            holder.setText(R.id.tv_car_series,"");
            holder.setText(R.id.tv_km,"未填写");
        }
        holder.setText(R.id.tv_address,problemMainModel.address);
        // Distance runs from the stored current location to the item's lat/lon.
        holder.setText(R.id.tv_distance, GeoUtils.formatDistance(currentLoc,new LatLng(problemMainModel.lat,problemMainModel.lon)));
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
    }
}
