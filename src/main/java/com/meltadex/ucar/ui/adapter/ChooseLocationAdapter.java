/*
 * Fills one list row per SendLocation with its title and content text, and shows a check mark when
 * the entry's check flag is 1. Rows are recycled through the Holder stored as the view's tag, so
 * every call must reset each view it touches.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.chat.SendLocation;

import java.util.List;

public class ChooseLocationAdapter extends ArrayAdapter {

    private Context context;
    private List<SendLocation> locations;
    private LayoutInflater inflater;

    public ChooseLocationAdapter(Context context, List<SendLocation> listSendLocation) {
        super(context, 0, listSendLocation);
        this.context = context;
        this.locations = listSendLocation;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated, and its Holder is bound once and kept in the tag; a recycled row
        // reuses that Holder without another view lookup.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_choose_location, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        SendLocation locationInfo = locations.get(position);

        holder.mTvTitle.setText(locationInfo.title);
        holder.mTvContent.setText(locationInfo.content);

        if(locationInfo.check == 1){
            holder.mIvCheck.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout is the same
            // whether or not the entry is checked.
            holder.mIvCheck.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class Holder{

        @BindView(R.id.tv_title) TextView mTvTitle;

        @BindView(R.id.tv_location) TextView mTvContent;

        @BindView(R.id.iv_check) ImageView mIvCheck;

        public Holder(View view){
            ButterKnife.bind(this, view);
        }

    }

}
