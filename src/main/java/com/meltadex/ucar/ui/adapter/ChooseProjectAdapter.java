/*
 * Lists maintenance project choices, showing each item's name and a checked or unchecked icon
 * taken from its checked flag, while the row's divider and project image are always hidden.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInsurance;

import java.util.List;

/**
 * 选择保养项目适配器
 */
public class ChooseProjectAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<CarInsurance> {
    private Context context;
    private List<CarInsurance> items;
    private LayoutInflater inflater;

    public ChooseProjectAdapter(Context context, List<CarInsurance> items) {
        super(context, items);
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }


    @Override
    protected int getItemViewLayoutId(int i, CarInsurance carInsurance) {
        return R.layout.item_choose_keep_project;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder recyclerViewHolder, CarInsurance carInsurance, int position) {

        TextView tvProject = recyclerViewHolder.getView(R.id.tv_project);
        ImageView ivProject = recyclerViewHolder.getView(R.id.iv_project);
        ImageView ivChoose = recyclerViewHolder.getView(R.id.iv_choose);
        View viewLine = recyclerViewHolder.getView(R.id.view_line);
        viewLine.setVisibility(View.GONE);
        ivProject.setVisibility(View.GONE);

        // The item is read by position from the list passed to the constructor, not from the item
        // argument, so that list and the adapter's data must stay in step.
        CarInsurance carMod = items.get(position);
        tvProject.setText(carMod.name);
        // Only checked == 1 shows the checked icon. Any other value, including 0, shows the normal
        // one.
        if (carMod.checked == 1){
            ivChoose.setImageResource(R.mipmap.icon_choose_keep_checked);
        }else {
            ivChoose.setImageResource(R.mipmap.icon_choose_keep_normal);
        }
    }

}
