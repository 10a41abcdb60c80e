/*
 * Renders purchasable ticket options as list rows. Each row shows a title, a subtitle, a price and
 * a formatted market price, and its background and circle images reflect whether the option is
 * selected. getView reuses the row and holder the list passes back, or inflates item_order_ticket
 * and binds a new Holder. It then writes every view from the GoodsDetailBean at that position, so
 * nothing carries over from a recycled row.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;

import java.util.List;


public class OrderTicketAdapter extends ArrayAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsDetailBean> ticketList;

    /**
     * The 0 resource id is never used, because getView inflates its own layout. Row count comes
     * from the base adapter over the same ticketList.
     */
    public OrderTicketAdapter(Context context, List<GoodsDetailBean> ticketList) {
        super(context, 0, ticketList);
        this.context = context;
        this.ticketList = ticketList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The holder lives in the row's tag, so only newly inflated rows pay for the view lookups.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_order_ticket, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        final GoodsDetailBean clubBean = ticketList.get(position);
        holder.mTvTicketType.setText(clubBean.title);
        holder.mTvTicketSub.setText(clubBean.subtitle);
        // Builds the market-price text from a currency-sign prefix and a per-unit suffix. For
        // example, an mprice of 30 shows as "￥30/张".
        holder.mTvRelMoney.setText("￥"+clubBean.mprice+"/张");
        // Appending an empty string turns price into a String whatever its type, so the text
        // overload of setText is called.
        holder.mTvMoney.setText(clubBean.price+"");
        // Only checked == 1 counts as selected. Any other value, including 0, gets the normal
        // drawables. Both branches set all three images, which clears a recycled row's previous
        // state.
        if(clubBean.checked==1){
            holder.mLlBg.setBackground(context.getResources().getDrawable(R.drawable.order_ticket_active));
            holder.mIvTop.setImageResource(R.mipmap.half_top_circle_checked);
            holder.mIvBottom.setImageResource(R.mipmap.half_bottom_circle_checked);
        }else{
            holder.mLlBg.setBackground(context.getResources().getDrawable(R.drawable.order_ticket_normal));
            holder.mIvTop.setImageResource(R.mipmap.half_top_circle_normal);
            holder.mIvBottom.setImageResource(R.mipmap.half_bottom_circle_normal);
        }
        return convertView;
    }

    /**
     * Keeps the views of one ticket row. The fields are filled once by ButterKnife when the row is
     * inflated.
     */
    class Holder {
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        @BindView(R.id.tv_ticket_type)
        TextView mTvTicketType;
        @BindView(R.id.tv_ticket_sub)
        TextView mTvTicketSub;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_rel_money)
        TextView mTvRelMoney;
        @BindView(R.id.iv_top)
        ImageView mIvTop;
        @BindView(R.id.iv_bottom)
        ImageView mIvBottom;

        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
