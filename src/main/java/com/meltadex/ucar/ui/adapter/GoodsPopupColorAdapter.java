/*
 * Shows color swatches for goods options as nested cards. The inner card always shows a color, and
 * the outer card appears only around a checked option. Each option's name holds either one hex
 * color or two joined by a plus sign, which getView splits and parses.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetail;

import java.util.List;

public class GoodsPopupColorAdapter extends ArrayAdapter {
    private Context mContext;

    private LayoutInflater mInflater;
    private List<GoodsDetail> mItems;

    public GoodsPopupColorAdapter(Context mContext, List<GoodsDetail> mItems) {
        super(mContext, 0, mItems);
        this.mContext = mContext;
        this.mItems = mItems;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goods_color, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        GoodsDetail detail = mItems.get(position);
        // Checked means a flag of exactly 1; otherwise the outer card is hidden. Visibility is set
        // both ways because rows are recycled.
        if (detail.checked == 1) {
            holder.mCvOutColor.setVisibility(View.VISIBLE);
            // A name like "RRGGBB+RRGGBB" holds two colors; the outline uses the first
            if (detail.name.contains("+")) {
                String[] names = detail.name.split("\\+");
                holder.mCvOutColor.setCardBackgroundColor(Color.parseColor("#" + names[0]));
            } else {
                holder.mCvOutColor.setCardBackgroundColor(Color.parseColor("#" + detail.name));
            }
        } else {
            holder.mCvOutColor.setVisibility(View.GONE);
        }
        // The inner card takes the last part: "112233+445566" gives #445566 inside and #112233
        // outside, while a single "112233" gives the same color to both. The plus sign is escaped
        // because split takes a regex, and Color.parseColor throws IllegalArgumentException for a
        // part that is not a valid color.
        String[] innerNames = detail.name.split("\\+");
        holder.mCvInnerColor.setCardBackgroundColor(Color.parseColor("#" + innerNames[innerNames.length - 1]));
        return convertView;
    }

    class Holder {
        @BindView(R.id.cv_out_color) CardView mCvOutColor;
        @BindView(R.id.cv_inner_color) CardView mCvInnerColor;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
