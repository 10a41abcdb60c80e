/*
 * Binds coupon rows showing price, discount, note, validity period and an action label. The
 * label's text, colour, border and clickability depend on status and end time. Clicks on the
 * action label and on the whole row both go to the ItemClickListener2 with the position, so the
 * receiver tells them apart by view.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.coupon.CouponBean;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class CouponAdapter extends SuperBaseAdapter<CouponBean> {

    private Context context;
    private ItemClickListener2 listener;

    public CouponAdapter(Context context, List data, ItemClickListener2 listener) {
        super(context, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, CouponBean bean) {
        return R.layout.item_coupon;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponBean bean, int position) {
        // A price of zero or less shows "免费" instead of an amount.
        if (bean.price > 0) {
            holder.setText(R.id.tv_price, "￥" + bean.price);
        } else {
            holder.setText(R.id.tv_price, "免费");
        }

        // A null discount or note is shown as empty text.
        holder.setText(R.id.tv_discount, (bean.discount == null ? "" : bean.discount));
        holder.setText(R.id.tv_note, (bean.note == null ? "" : bean.note));
        // Start and end times are both formatted as yyyy.MM.dd and joined with a dash.
        String end = DateUtils.formatTime(bean.endtime, "yyyy.MM.dd");
        holder.setText(R.id.tv_time, DateUtils.formatTime(bean.starttime, "yyyy.MM.dd") + "-" + end);
        TextView tvAction = holder.getView(R.id.tv_action);
        // A coupon counts as valid unless its status is -2 or its end time has passed. A valid
        // coupon with status 1 shows the blue usable action and one with status 8 shows the grey
        // used action. An expired coupon shows the expired badge and a grey, non-clickable action.
        if (bean.status != -2 && bean.endtime >= System.currentTimeMillis()) {
            holder.setVisible(R.id.iv_expired, false);
            if (bean.status == 1) {
                tvAction.setText("立即使用");
                tvAction.setTextColor(Color.parseColor("#00BEEC"));
                tvAction.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_blue_stroke_shape));
                tvAction.setClickable(true);
            } else if (bean.status == 8) {
                tvAction.setText("已使用");
                tvAction.setTextColor(Color.parseColor("#96989D"));
                tvAction.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_grey_stroke_shape));
                tvAction.setClickable(false);
            }
        } else {
            holder.setVisible(R.id.iv_expired, true);
            tvAction.setText("已过期");
            tvAction.setTextColor(Color.parseColor("#96989D"));
            tvAction.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_grey_stroke_shape));
            tvAction.setClickable(false);
        }

        // setOnClickListener makes a view clickable, so the clickability chosen above is saved
        // first and restored afterwards. This keeps used and expired actions from responding to
        // taps.
        boolean actionClickable = tvAction.isClickable();
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        tvAction.setClickable(actionClickable);
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }
}
