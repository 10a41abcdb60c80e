/*
 * Shows car brands as item_search_topic_default cells, each a quarter of the screen wide and 100dp
 * tall. Each cell has a 160-size thumbnail loaded by Glide with the brand name below it. Taps on a
 * cell go to the caller's listener with its position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class SearchTopicAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<CarInfor> {
    private ItemClickListener2 itemClickListener;
    private Context context;

    public SearchTopicAdapter(Context context, List<CarInfor> data, ItemClickListener2 _listener) {
        super(context, data);
        this.context = context;
        this.itemClickListener = _listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, CarInfor carInfor) {
        return R.layout.item_search_topic_default;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder recyclerViewHolder, CarInfor carInfor, final int position) {
        LinearLayout llLayout = recyclerViewHolder.getView(R.id.ll_item);
        ViewGroup.LayoutParams params = llLayout.getLayoutParams();
        // The size is set on every bind from the current screen width, so four cells fit across
        // whatever the layout XML says. Example: a 1080px screen gives 270px per cell.
        params.width = DialogUtils.getScreenWidth(context) / 4;
        params.height = DialogUtils.dpToPx(100, context);
        llLayout.setLayoutParams(params);
        ImageView clubImg = recyclerViewHolder.getView(R.id.iv_club);
        // The color placeholder fills the cell until the thumbnail arrives.
        Glide.with(context).load(DialogUtils.getThumbUrl(carInfor.resid, 160))
                .placeholder(R.color.random_1).into(clubImg);
        recyclerViewHolder.setText(R.id.tv_car_brand, carInfor.brand);
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }
}
