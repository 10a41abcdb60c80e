/*
 * Shows welfare activities as rows with a title, a cover image scaled to the screen width, and a
 * status label. The label comes from comparing the current time against endtime, then starttime,
 * then deadline, and the first check that matches decides it. This makes the branches depend on
 * their order.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 福利并返回标题背景图
 */

public class WelfareAdapter extends SuperBaseAdapter<ActivityModel> {
    private Context context;

    public WelfareAdapter(Context context, List<ActivityModel> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ActivityModel activityModel) {
        return R.layout.item_welfare;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityModel activityModel, int position) {
        holder.setText(R.id.tv_act_title, activityModel.title);
        ImageView ivActBg = holder.getView(R.id.iv_act_bg);
        ViewGroup.LayoutParams layoutParams = ivActBg.getLayoutParams();
        // The cover is the screen width minus 30dp, with the height kept at a 343:180 ratio.
        // Example: a 1080-pixel screen at density 3 gives 990 wide and 990*180/343 = 519 high.
        int parentWidth = DialogUtils.getScreenWidth(context)-DialogUtils.dp2px(30,context);
        layoutParams.width = parentWidth;
        layoutParams.height = parentWidth*180/343;
        ivActBg.setLayoutParams(layoutParams);
        Glide.with(context).load(DialogUtils.getOssImageUrl(activityModel.cover,0)).placeholder(R.color.random_1).into(ivActBg);

        //当前时间大于结束时间，表示活动已结束,如果已经开奖，就显示已经开奖
        TextView tvActStatus = holder.getView(R.id.tv_act_status);
        // Every branch below sets its own color, so this default is always overwritten.
        tvActStatus.setTextColor(context.getResources().getColor(R.color.logistics_green));
        // The fields are compared directly with System.currentTimeMillis(), so they must be epoch
        // milliseconds. An ended row shows 已开奖 only when subtype is 1.
        if (activityModel.endtime<System.currentTimeMillis()){
            if (activityModel.subtype==1){
                tvActStatus.setText("已开奖");
                tvActStatus.setTextColor(context.getResources().getColor(R.color.order_red_normal));
            }else {
                tvActStatus.setText("已结束");
                tvActStatus.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            }
        }else if(activityModel.starttime>System.currentTimeMillis()){
            //当前时间小于比赛开始时间
            tvActStatus.setTextColor(context.getResources().getColor(R.color.text_hint_color));
            // Checked before deadline, so a start time still ahead wins even if the deadline is
            // also ahead.
            tvActStatus.setText("未开始");
        } else if(activityModel.deadline>System.currentTimeMillis()){
            //当前时间大于比赛开始时间，小于报名截止时间
            tvActStatus.setTextColor(Color.parseColor("#5DCB1C") );
            tvActStatus.setText("报名中");
        } else {
            //当前时间大于报名截止时间，小于比赛结束时间
            tvActStatus.setText("报名已截止");
            tvActStatus.setTextColor(context.getResources().getColor(R.color.text_hint_color));
        }
    }
}
