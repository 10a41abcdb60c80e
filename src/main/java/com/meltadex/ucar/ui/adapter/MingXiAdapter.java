/*
 * Lists GoodsDetailBean entries as numbered rows with a title and a status line. getView recycles
 * rows through the Holder kept in the view tag and numbers each row from 1. It fills the status
 * from either the order status or the discount, depending on type, and hides the divider under the
 * last row only.
 */
package com.meltadex.ucar.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.OrderStatus;

import java.util.List;

public class MingXiAdapter extends ArrayAdapter {
    private List<GoodsDetailBean>goodsList;
    private LayoutInflater inflater;

    protected MingXiAdapter() {
        super(null, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_ming_xi,parent,false);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (Holder) convertView.getTag();
        }
        GoodsDetailBean bean=goodsList.get(position);
        // Positions start at 0, so the third row (position 2) shows 3. Adding the empty string
        // turns the int into text.
        holder.mTvNum.setText(position+1            +"");
        holder.mTvTitle.setText(bean.title);
        // Type 2 rows map their status code to text through OrderStatus.orderStatus. Every other
        // type shows the discount field as it is.
        if (bean.type==2){
            holder.mTvStatus.setText(OrderStatus.orderStatus(bean.status));
        }else {
            holder.mTvStatus.setText(bean.discount);
        }
        // With five goods, only position 4 hides the divider. The else branch restores the divider
        // on a recycled row that was shown last before.
        if (position==goodsList.size()-1){
            holder.mIvDivider.setVisibility(View.GONE);
        }else {
            holder.mIvDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class Holder{
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.iv_divider)
        ImageView mIvDivider;

        public Holder(View v) {
            ButterKnife.bind(this,v);
        }
    }
}
