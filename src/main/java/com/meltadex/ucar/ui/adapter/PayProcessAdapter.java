/*
 * Shows one guide image per LayoutModel in item_pay_process rows, loading each model's icon with
 * Glide, and has no click handling.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.LayoutModel;
import com.superrecycleview.superlibrary.adapter.RecyclerBaseAdapter;
import com.superrecycleview.superlibrary.adapter.RecyclerViewHolder;

import java.util.List;

public class PayProcessAdapter extends RecyclerBaseAdapter<LayoutModel> {
    private Context context;

    public PayProcessAdapter(Context context, List<LayoutModel> itemList) {
        super(context, itemList);
        this.context = context;
    }

    @Override
    protected int getItemLayout(int viewType, LayoutModel data) {
        return R.layout.item_pay_process;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, LayoutModel data, int position) {
        ImageView ivGuide = holder.getView(R.id.iv_guide);
        // data.icon goes straight to Glide.load with no placeholder or transform.
        Glide.with(context)
                .load(data.icon)
                .into(ivGuide);
    }
}
