/*
 * Lists each ForecastModel as a premium-rise row: a title naming how many more claims, from 1
 * upward, and the item's price minus a discount rounded up to a whole number.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ForecastModel;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ForecastCondAdapter extends SuperBaseAdapter<ForecastModel> {
    /**
     * Subtracted from every row's price; setDiscount only stores the value, so rows show it after
     * the caller refreshes the adapter.
     */
    private double discount;
    public ForecastCondAdapter(Context context, List<ForecastModel> datas, double discount) {
        super(context, datas);
        this.discount = discount;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ForecastModel obj) {
        return R.layout.item_forecast_cond;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final ForecastModel data, final int position) {
        // Positions start at 0, so the first row reads as one more claim.
        int index = position + 1;
        viewHolder.setText(R.id.tv_title, String.format("%s%s", "增加"+index, "次出险，保费将上涨"));
        // Example: price 1234.2 with discount 100 gives 1134.2, which ceil turns into 1135.
        viewHolder.setText(R.id.tv_price, String.format("%s", (int)Math.ceil(data.price-discount)));
    }
}
