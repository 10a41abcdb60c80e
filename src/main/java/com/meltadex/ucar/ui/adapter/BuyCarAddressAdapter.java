/*
 * Lists BuyCarWay entries by name and shows the fl_check marker only on entries whose checked flag
 * is 1. Rows are inflated from item_car_series and reused through a Holder stored in the view's
 * tag. The list given to the ArrayAdapter superclass is the same one getView reads, so the count
 * and the contents stay in step.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.BuyCarWay;

import java.util.List;

public class BuyCarAddressAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the same list passed to super, so changes made through either reference are seen by
     * both.
     */
    private List<BuyCarWay> items;

    public BuyCarAddressAdapter(Context context, List<BuyCarWay> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_series, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Only a checked value of 1 shows the marker; 0 or any other value hides it. Both branches
        // set visibility, so a recycled row never keeps a marker from its earlier entry.
        BuyCarWay bean = items.get(position);
        holder.mTvAddress.setText(bean.name);
        if(bean.checked == 1){
            holder.mFlCheck.setVisibility(View.VISIBLE);
        } else {
            holder.mFlCheck.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the name text and the check marker of one row.
     */
    class Holder {
        @BindView(R.id.tv_car_name)
        TextView mTvAddress;
        @BindView(R.id.fl_check)
        FrameLayout mFlCheck;
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
