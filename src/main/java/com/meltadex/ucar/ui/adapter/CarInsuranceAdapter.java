/*
 * Binds each CarInfor to an item_ins_compare row that shows the series, the name and a car image,
 * and connects the row's controls to two callbacks. The look-insurance and edit-info buttons both
 * call the same ItemClickListener2 with the row position, leaving the receiver to branch on the
 * clicked view. A long press on the row goes to a separate CarItemLongClickListener.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.CarItemLongClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class CarInsuranceAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<CarInfor> {

    private Context context;

    private ItemClickListener2 clickListener;

    private CarItemLongClickListener longClickListener;

    /**
     * The list goes to SuperBaseAdapter; context is kept for Glide, and both listeners are called
     * directly from the click handlers.
     */
    public CarInsuranceAdapter(Context context, List<CarInfor> list, ItemClickListener2 listener, CarItemLongClickListener longClickListener) {
        super(context, list);
        this.context = context;
        this.clickListener = listener;
        this.longClickListener = longClickListener;
    }

    @Override
    protected int getItemViewLayoutId(int position, CarInfor model) {
        return R.layout.item_ins_compare;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, final CarInfor model, final int position) {
        holder.setText(R.id.tv_car_series, model.series);
        holder.setText(R.id.tv_car_name, model.name);
        ImageView ivCar = holder.getView(R.id.iv_car);

        // resid is turned into an image URL by DialogUtils.thumbUrl with size argument 160, and a
        // solid colour placeholder shows until Glide finishes.
        Glide.with(context).load(DialogUtils.thumbUrl(model.resid, 160)).placeholder(R.color.random_1).into(ivCar);


        // Both buttons share one listener, so the view passed to onItemClick is what separates
        // viewing insurance from editing.
        holder.setOnClickListener(R.id.tv_look_ins, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, position);
            }
        });

        holder.setOnClickListener(R.id.tv_edit_info, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, position);
            }
        });

        holder.setOnLongClickListener(R.id.ll_item, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClickListener.onItemLongClick(view, position);
                // Returning true marks the long press as consumed, so the view does not also
                // dispatch a regular click after it.
                return true;
            }
        });

    }
}
