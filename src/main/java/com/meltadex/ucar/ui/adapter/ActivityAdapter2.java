/*
 * Binds each ActivityModel to one row of a list of activities: the cover thumbnail, the title, the
 * fee text, a status label and a cancel button whose look and clickability follow the status. Taps
 * on the row, the details label and the cancel button all go to the same ItemClickListener2
 * callback with the row position. The receiver therefore tells the three targets apart by the
 * clicked view.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ActivityAdapter2 extends SuperBaseAdapter<ActivityModel> {
    private Context context;
    private ItemClickListener2 listener;

    public ActivityAdapter2(Context context, List<ActivityModel> data, ItemClickListener2 listener) {
        super(context, data);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Passes the clicked view and the position captured at bind time to the listener. Each bind
     * installs a fresh listener, so a recycled row reports its new position.
     */
    private void setClickListener(BaseViewHolder viewHolders, int id, final int position) {
        viewHolders.setOnClickListener(id, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int i, ActivityModel itemData) {
        return R.layout.item_my_act_list;
    }

    @Override
    protected void convert(BaseViewHolder viewHolders, ActivityModel activityModel, final int position) {
        ImageView iv_act_logo = viewHolders.getView(R.id.iv_act_logo);
        Glide.with(context).load(DialogUtils.getThumbUrl(activityModel.cover, 160)).centerCrop().placeholder(R.color.random_1).into(iv_act_logo);

        viewHolders.setText(R.id.tv_act_title, activityModel.title);

        // Any fee above zero is shown after the currency sign, so 30 gives "￥30". Zero or a
        // negative fee falls back to the fixed label.
        if (activityModel.adultfee > 0) {
            viewHolders.setText(R.id.tv_act_fee, "￥" + activityModel.adultfee);
        } else {
            viewHolders.setText(R.id.tv_act_fee, "免费");
        }
        TextView tvSign = viewHolders.getView(R.id.tv_cancel_sign);
        // Only status 1 gets the blue, active style. Every other status gets the grey one.
        if (activityModel.status == 1) {
            tvSign.setClickable(true);
            tvSign.setTextColor(context.getResources().getColor(R.color.order_blue));
            tvSign.setBackground(context.getResources().getDrawable(R.drawable.blue_storke_25dp));
        } else {
            tvSign.setClickable(false);
            tvSign.setTextColor(context.getResources().getColor(R.color.text_content_color));
            tvSign.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_grey_stroke_shape));
        }

        // Statuses 0, 1 and 2 each have their own label. Any other value, including a negative
        // one, falls through to the last label.
        if (activityModel.status == 0) {
            viewHolders.setText(R.id.tv_act_status, "未付款");
        } else if (activityModel.status == 1) {
            viewHolders.setText(R.id.tv_act_status, "已报名");
        } else if (activityModel.status == 2) {
            viewHolders.setText(R.id.tv_act_status, "已参加");
        } else {
            viewHolders.setText(R.id.tv_act_status, "待参与");
        }

        setClickListener(viewHolders, R.id.rl_item, position);
        setClickListener(viewHolders, R.id.tv_sign_detail, position);
        setClickListener(viewHolders, R.id.tv_cancel_sign, position);
        // Re-applied after the listeners are set, because View.setOnClickListener marks the view
        // clickable. Without this line, the setClickable(false) above would be undone for every
        // status except 1.
        tvSign.setClickable(activityModel.status == 1);
    }
}
