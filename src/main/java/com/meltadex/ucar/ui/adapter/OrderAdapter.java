/*
 * Fills one order card per GoodsOrderListBean: the creation date, the total amount and a status
 * text from OrderStatus. It also sets a logistics button that is active only when courier data
 * exists, and an insurer block with its logo, a gift marker and one inflated line per Insurance.
 * Taps on the detail and logistics buttons both go to OnOrderClickListener with the row position.
 * Because cards are recycled, every branch writes each view it touches, and the insurance lines
 * are cleared before they are rebuilt.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.model.club.OrderStatus;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class OrderAdapter extends SuperBaseAdapter<GoodsOrderListBean> {

    private Context context;
    private OnOrderClickListener listener;

    public OrderAdapter(Context context, List<GoodsOrderListBean> orderListBeen, OnOrderClickListener listener) {
        super(context, orderListBeen);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, GoodsOrderListBean itemData) {
        return R.layout.item_my_insure_order;
    }

    @Override
    protected void convert(BaseViewHolder viewHolders, GoodsOrderListBean goodsOrderListBean, final int position) {
        TextView tv_order_status = viewHolders.getView(R.id.tv_order_status);
        TextView tv_time = viewHolders.getView(R.id.tv_time);
        TextView tv_ins_company_name = viewHolders.getView(R.id.tv_ins_company_name);
        ImageView iv_ins = viewHolders.getView(R.id.iv_ins);
        ImageView iv_gift = viewHolders.getView(R.id.iv_gift);
        LinearLayout ll_ins_type = viewHolders.getView(R.id.ll_ins_type);
        TextView tv_total_price = viewHolders.getView(R.id.tv_total_price);
        TextView tv_order_detail = viewHolders.getView(R.id.tv_order_detail);
        final TextView tv_logistics = viewHolders.getView(R.id.tv_logistics);

        tv_time.setText(DateUtils.formatTime(goodsOrderListBean.createtime, "yyyy-MM-dd"));
        // The amount is inserted as text after the currency sign, so 99.5 shows "￥99.5".
        tv_total_price.setText(String.format("￥%s", goodsOrderListBean.amount));
        tv_order_status.setText(OrderStatus.orderStatus(goodsOrderListBean.status));

        // The listeners are attached before clickability is decided below. setOnClickListener
        // makes a view clickable and would otherwise override setClickable(false).
        setItemClickListener(tv_order_detail, position);
        setItemClickListener(tv_logistics, position);

        // The carrier and the tracking number must both be non-null and non-empty. If either one
        // is missing, the button is greyed out and cannot be clicked.
        if (goodsOrderListBean.express != null && goodsOrderListBean.express_no != null && goodsOrderListBean.express_no.length() > 0 && goodsOrderListBean.express.length() > 0) {
            tv_logistics.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_blue_stroke_shape));
            tv_logistics.setTextColor(context.getResources().getColor(R.color.order_blue));
            tv_logistics.setClickable(true);
        } else {
            tv_logistics.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_grey_stroke_shape));
            tv_logistics.setTextColor(context.getResources().getColor(R.color.AAAAAA));
            tv_logistics.setClickable(false);
        }

        // Removes the lines added for whatever order this recycled card showed before. Without
        // this, insurance lines would pile up on each rebind.
        ll_ins_type.removeAllViews();
        if (goodsOrderListBean.insinfo != null) {

            if (goodsOrderListBean.insinfo.gift != null && goodsOrderListBean.insinfo.gift.length() > 0) {
                iv_gift.setVisibility(View.VISIBLE);
            } else {
                iv_gift.setVisibility(View.GONE);
            }

            tv_ins_company_name.setText(goodsOrderListBean.insinfo.dealername);
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(goodsOrderListBean.insinfo.dealerlogo))
                    .placeholder(R.mipmap.user_default_avatar)
                    .into(iv_ins);
            if (goodsOrderListBean.insinfo.insurelist.size() > 0) {
                for (Insurance insurance : goodsOrderListBean.insinfo.insurelist) {
                    // Inflated with no parent, so the root's layout_ attributes are dropped. The
                    // line gets default LinearLayout params when it is added to ll_ins_type.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_ins_type, null);
                    TextView tv_ins_type = (TextView) view.findViewById(R.id.tv_ins_type);
                    tv_ins_type.setTextColor(Color.parseColor("#2E313C"));
                    TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
                    ImageView iv_divider = (ImageView) view.findViewById(R.id.iv_divider);
                    iv_divider.setVisibility(View.GONE);
                    tv_ins_type.setText(insurance.name);
                    // A flag of 1 shows the status tag next to the insurance name; any other value
                    // hides it.
                    if (insurance.flag == 1) {
                        tv_status.setVisibility(View.VISIBLE);
                    } else {
                        tv_status.setVisibility(View.GONE);
                    }

                    ll_ins_type.addView(view);
                }
            }

        } else {
            // With no insinfo, the insurer views are reset so that a recycled card shows no gift,
            // an empty name and the default logo instead of another order's data.
            iv_gift.setVisibility(View.GONE);
            tv_ins_company_name.setText("");
            iv_ins.setImageResource(R.mipmap.user_default_avatar);
        }

    }

    /**
     * Both buttons share this capture pattern: the position is fixed at bind time, and the clicked
     * view tells the receiver which button was tapped.
     */
    private void setItemClickListener(final TextView v, final int position) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vv) {
                listener.onItemClick(vv, position);
            }
        });
    }

    public interface OnOrderClickListener {
        public void onItemClick(View v, int position);
    }
}
