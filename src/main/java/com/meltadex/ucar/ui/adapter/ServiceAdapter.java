/*
 * Lists service providers in item_reserve_service rows with a rounded logo, name, address and the
 * distance from a fixed reference point to the provider. The reference latitude and longitude are
 * set once at construction, so distances do not follow later location changes unless a new adapter
 * is built. The reserve button and the location area report taps to the same listener with the
 * position. The listener tells them apart by the View it receives.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.goods.ServiceModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class ServiceAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ServiceModel> {

    private Context context;
    private ItemClickListener2 itemClickListener;
    /**
     * Reference coordinates used as the start point of every distance shown. They are set only in
     * the constructor.
     */
    private double latitude, longitude;

    public ServiceAdapter(Context context, double latitude, double longitude, List<ServiceModel> data, ItemClickListener2 _listener) {
        super(context, data);
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.itemClickListener = _listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, ServiceModel serviceModel) {
        return R.layout.item_reserve_service;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder recyclerViewHolder, final ServiceModel serviceModel, final int position) {
        ImageView headImg = recyclerViewHolder.getView(R.id.iv_avatar);
        TextView nameV = recyclerViewHolder.getView(R.id.tv_server_name);
        TextView addressV = recyclerViewHolder.getView(R.id.tv_server_address);
        TextView distanceV = recyclerViewHolder.getView(R.id.tv_distance);
        Button selectButton = recyclerViewHolder.getView(R.id.btn_reserve);
        LinearLayout locationLayout = recyclerViewHolder.getView(R.id.ll_location);

        // The logo is center-cropped before corner rounding, so the corners are applied to the
        // final cropped frame.
        Glide.with(context).load(DialogUtils.getThumbUrl(serviceModel.logoresid, 160))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),new RoundedCornersTransform(context, 5)})
                .placeholder(R.mipmap.club_icon_default).into(headImg);
        nameV.setText(serviceModel.name);
        addressV.setText(serviceModel.address);
        // Each bind builds two LatLng values and lets GeoUtils.formatDistance produce the
        // displayed text.
        distanceV.setText(GeoUtils.formatDistance(new LatLng(latitude, longitude), new LatLng(serviceModel.lat, serviceModel.lon)));
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }
}
