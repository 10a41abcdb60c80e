/*
 * Shows each ForecastModel as a row with its name and its price rounded up to a whole number.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ForecastModel;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ForecastListAdapter extends SuperBaseAdapter<ForecastModel> {
    public ForecastListAdapter(Context context, List<ForecastModel> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ForecastModel obj) {
        return R.layout.item_forecast_list;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ForecastModel data, int position) {
        viewHolder.setText(R.id.tv_name, data.name);
        // Math.ceil rounds any fraction up, e.g. 99.1 is shown as 100; the empty-string prefix
        // turns the int into text.
        viewHolder.setText(R.id.tv_price, "" + (int) Math.ceil(data.price));
    }


}
