/*
 * Shows province names as a grid of square cards and highlights the checked ones. getView recycles
 * rows through the Holder in the view tag. It sizes each card from the grid width given to the
 * constructor. It then colours the text and the card by the GiftBean's checked flag.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class ProvinceAdapter extends ArrayAdapter{

    class Holder {
        @BindView(R.id.cv_bg)
        CardView mCvBg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        public Holder(View v) {ButterKnife.bind(this,v);}
    }

    private Context context;
    private List<GiftBean> beans;
    /**
     * Grid width in pixels supplied by the caller; getView derives each card's size from it.
     */
    private int gridWidth;
    private LayoutInflater inflater;

    public ProvinceAdapter(Context c, List<GiftBean> bs, int w) {
        super(c,0,bs);
        this.context = c;
        this.beans = bs;
        this.gridWidth = w;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(null == convertView) {
            convertView = inflater.inflate(R.layout.item_choose_province,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        // The bean's name is written on every call, so a recycled card shows the current
        // position's province.
        GiftBean bean = beans.get(position);
        holder.mTvName.setText(bean.name);

        // seven square cells per row
        ViewGroup.LayoutParams params = holder.mCvBg.getLayoutParams();
        // Example: if gridWidth is 1080 and dp2px(100) returns 300, each side is (1080 - 300) / 7
        // = 111 pixels, because integer division drops the remainder.
        params.width = (gridWidth - DialogUtils.dp2px(100,context)) / 7;
        params.height = (gridWidth - DialogUtils.dp2px(100,context)) / 7;
        holder.mCvBg.setLayoutParams(params);

        // Only checked == 1 counts as selected and gives white text on server_blue; any other
        // value gives grey text on white. Both branches set both colours, so a recycled card does
        // not keep the previous row's look.
        if(bean.checked == 1) {
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.white));
            holder.mCvBg.setCardBackgroundColor(context.getResources().getColor(R.color.server_blue));
        } else {
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.grey));
            holder.mCvBg.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }

        return convertView;
    }

}
