/*
 * Renders product parameters as rows of a title and a description. getView reuses a row's Holder
 * from its tag and writes one ProductDetail's name and val into the two text views.
 */
package com.meltadex.ucar.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ProductDetail;

import java.util.List;

public class ProductParamsAdapter extends ArrayAdapter{

    /**
     * Caches the title and description views of one row so that recycled rows skip the lookup.
     */
    class Holder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        public Holder(View v) {ButterKnife.bind(this,v);}
    }

    /**
     * Row data, indexed by the position that getView receives.
     */
    private List<ProductDetail> details;
    private LayoutInflater inflater;

    protected ProductParamsAdapter() {
        super(null, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and tagged with its Holder; a recycled row reuses the Holder found
        // in its tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_params,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        // name goes into the title view and val into the description view.
        ProductDetail detail = details.get(position);
        holder.mTvTitle.setText(detail.name);
        holder.mTvDesc.setText(detail.val);
        return convertView;
    }

}
