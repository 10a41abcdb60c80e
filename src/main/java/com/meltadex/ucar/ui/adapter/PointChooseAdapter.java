/*
 * Binds route points (GetGpsRouteModel) into item_choose_point rows with a title, an address
 * followed by a formatted distance, a tag that is either text or an image, and a check icon for
 * selection. The selected state is read from each model's checked field, and this adapter attaches
 * no click handling.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;

import java.util.List;

/**
 * 选择地点Adapter
 */
public class PointChooseAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<GetGpsRouteModel> {

    public PointChooseAdapter(Context mContext, List<GetGpsRouteModel> dataList) {
        super(mContext, dataList);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, GetGpsRouteModel gpsRouteModel) {
        return R.layout.item_choose_point;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, GetGpsRouteModel gpsRouteModels, final int position) {
        TextView key = holder.getView(R.id.tv_point_tag);
        ImageView image = holder.getView(R.id.iv_point_tag);
        TextView title = holder.getView(R.id.tv_point_title);
        TextView addr = holder.getView(R.id.tv_point_address);
        ImageView iv_check = holder.getView(R.id.iv_check);
        // Concatenating with an empty string hands the title to setText as a String.
        title.setText(""+gpsRouteModels.title);
        // The address is followed by four spaces, 距你 and the distance formatted by
        // GeoUtils.formatMeters.
        addr.setText(gpsRouteModels.addrdesc+"    "+"距你"+GeoUtils.formatMeters(gpsRouteModels.distance));
        //大类 为 1
        if(gpsRouteModels.type == 1){
            // Only type 1 rows show the text tag holding bigIndex; every other type hides it and
            // shows the image tag instead.
            key.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            key.setText(gpsRouteModels.bigIndex);
        }else{
            key.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
        }
        //是否选中
        if(gpsRouteModels.checked == 1){
            // Only checked == 1 shows the checked icon; any other value shows the normal one.
            iv_check.setImageResource(R.mipmap.icon_choose_keep_checked);
        }else{
            iv_check.setImageResource(R.mipmap.icon_choose_keep_normal);
        }
    }
}
