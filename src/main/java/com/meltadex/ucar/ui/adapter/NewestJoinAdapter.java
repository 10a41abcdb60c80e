/*
 * Lists recently joined club members with a round avatar, a gender icon, the name and an optional
 * distance from the viewer. Distance appears only after setShowDistance(true), and only when both
 * the member's and the viewer's coordinates are positive. GeoUtils then formats the gap between
 * the two points. Tapping a row reports its view and position to ItemClickListener2.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class NewestJoinAdapter extends SuperBaseAdapter<ClubDefaultMemberModel> {
    private  Context context;
    private LatLng currentLocation;
    private ItemClickListener2 listener;
    /**
     * False by default, so a newly built adapter hides every distance.
     */
    private boolean showDistance;

    public NewestJoinAdapter(Context context,LatLng currentLocation,List<ClubDefaultMemberModel> list,ItemClickListener2 listener) {
        super(context,list);
        this.context = context;
        this.currentLocation = currentLocation;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, ClubDefaultMemberModel item) {
        return R.layout.item_newest_join;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClubDefaultMemberModel item, final int position) {
        ImageView avatar = holder.getView(R.id.iv_avatar);
        ImageView iv_gender = holder.getView(R.id.iv_gender);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_distance = holder.getView(R.id.tv_distance);
        Glide.with(context).load(DialogUtils.thumbUrl(item.avatar, 160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                new CircleTransform(context) }).placeholder(R.drawable.default_avatar_1).into(avatar);
        // Gender 1 shows the male icon and every other value the female one.
        if (item.gender == 1) {
            iv_gender.setImageResource(R.mipmap.buy_detail_man);
        }else{
            iv_gender.setImageResource(R.mipmap.buy_detail_female);
        }
        tv_name.setText(item.name);

        if (showDistance) {
            // All four coordinates must be above zero, so a 0 value hides the distance, as does
            // any point with a negative latitude or longitude. currentLocation is dereferenced
            // here, so it must be non-null whenever distance is on.
            if (item.lat > 0.0f && item.lon > 0.0f && currentLocation.latitude > 0.0f && currentLocation.longitude > 0.0f){
                tv_distance.setVisibility(View.VISIBLE);
                tv_distance.setText(GeoUtils.formatDistance(currentLocation, new LatLng(item.lat, item.lon)));
            }
            else{
                tv_distance.setVisibility(View.GONE);
            }
        } else {
            tv_distance.setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
    }


    /**
     * Rows already on screen keep their distance state until they are bound again.
     */
    public  void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }
}
