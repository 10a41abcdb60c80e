/*
 * Renders a list of activity check-in steps on the list library's base adapter, which takes the
 * row layout from getItemViewLayoutId and fills each row in convert. Each row shows the step's
 * title, its place and its distance from the location given at construction. A check mark and a
 * highlighted state follow the step's flags. Taps on the row body and on its location area both go
 * to the same listener, along with the row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

/**
 * 活动签到节点适配器
 */
public class ActivityStepAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ActivityStep> {

    private Context context;
    private ItemClickListener2 clickListener;
    private LatLng location;

    public ActivityStepAdapter(Context context, List<ActivityStep> list, LatLng location,ItemClickListener2 clickListener) {
        super(context, list);
        this.context = context;
        this.location = location;
        this.clickListener = clickListener;
    }

    /**
     * Binds a click on the view with the given id to the shared listener. The listener receives
     * the tapped view, so it can tell the row body from the location area, and the position
     * captured when the row was bound.
     */
    private void setItemClick(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder,int id,final int position){
        holder.setOnClickListener(id, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v,position);
            }
        });
    }


    @Override
    protected int getItemViewLayoutId(int i, ActivityStep activityStep) {
        return R.layout.item_act_marks;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, ActivityStep activityStep, int position) {
        LinearLayout llItem = holder.getView(R.id.ll_item);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivCheck = holder.getView(R.id.iv_check);
        TextView tvAddress = holder.getView(R.id.tv_address);
        TextView tvDistance = holder.getView(R.id.tv_distance);
        FrameLayout flLocation = holder.getView(R.id.fl_location);

        // Both flag checks set both outcomes because rows are reused. Only a value of 1 shows the
        // check mark, or the highlight together with the location area.
        if (activityStep.checked == 1){
            ivCheck.setVisibility(View.VISIBLE);
        }else {
            ivCheck.setVisibility(View.GONE);
        }

        if (activityStep.choose == 1){
            llItem.setBackground(context.getResources().getDrawable(R.color.choose_item_hover));
            flLocation.setVisibility(View.VISIBLE);
        }else {
            flLocation.setVisibility(View.GONE);
            llItem.setBackground(context.getResources().getDrawable(R.color.white));
        }
        tvTitle.setText(activityStep.title);
        tvAddress.setText(activityStep.place);
        tvDistance.setText("距您"+ GeoUtils.formatDistance(location,new LatLng(activityStep.lat,
                activityStep.lon)));

        setItemClick(holder,R.id.ll_item,position);
        setItemClick(holder, R.id.fl_location, position);
    }

}
