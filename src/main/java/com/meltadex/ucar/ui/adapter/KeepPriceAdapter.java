/*
 * Lists maintenance price entries, each row with a name, a summary and an optional cost.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ConsumptionModel;

import java.util.List;

/**
 * 保养价格适配器
 */
public class KeepPriceAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ConsumptionModel> {

    public KeepPriceAdapter(Context context, List<ConsumptionModel> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId(int i, ConsumptionModel consumptionModel) {
        return R.layout.item_keep_car_price;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder recyclerViewHolder, ConsumptionModel consumptionModel, int position) {

        recyclerViewHolder.setText(R.id.tv_name,consumptionModel.name);
        recyclerViewHolder.setText(R.id.tv_summary,consumptionModel.summary);

        // A cost is shown with a ￥ prefix only when it is above zero, so a cost of 120 reads ￥120.
        // A zero or negative cost hides the field, and hiding it explicitly keeps a reused row
        // from showing an earlier cost.
        if (consumptionModel.cost > 0){
            recyclerViewHolder.setVisible(R.id.tv_cost,true);
            recyclerViewHolder.setText(R.id.tv_cost,"￥"+consumptionModel.cost);
        }else {
            recyclerViewHolder.setVisible(R.id.tv_cost,false);
        }

    }
}
