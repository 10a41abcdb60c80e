/*
 * Draws a logistics tracking timeline with one row per record, showing its text and time. The step
 * count passed at construction picks the styling for the whole list. Exactly 4 gives the first row
 * a large green marker, more than 4 gives it a large pink one, and fewer than 4 draws every row as
 * a small grey marker. In the first two cases the rows after the first get the same grey styling
 * as the under-4 case. Each branch sets the visibility of the big and small marker groups because
 * rows are reused.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.LogisticsData;

import java.util.List;

/**
 * 物流适配器
 */
public class LogisticsAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<LogisticsData> {
    private Context context;
    private List<LogisticsData> items;
    private LayoutInflater inflater;
    /**
     * This chooses the styling in convert regardless of how many records the list holds; for
     * example, a stepCount of 5 with two records still styles the first row pink.
     */
    private int stepCount;

    public LogisticsAdapter(Context context, List<LogisticsData> items,int stepCount) {
        super(context, items);
        this.items = items;
        this.context = context;
        this.stepCount = stepCount;
        this.inflater = LayoutInflater.from(this.context);
    }


    @Override
    protected int getItemViewLayoutId(int i, LogisticsData logData) {
        return R.layout.item_logistics;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, LogisticsData logData, int position) {
        // The text is set before the styling branches, which only change colours and marker views.
        holder.setText(R.id.tv_content,logData.context);
        holder.setText(R.id.tv_time,logData.time);
        View viewBigTop = holder.getView(R.id.view_big_top);
        View viewSmallTop = holder.getView(R.id.view_small_top);
        View viewSmallBg = holder.getView(R.id.view_small_bg);
        View viewBg = holder.getView(R.id.view_bg);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);
        RelativeLayout rlBigBg = holder.getView(R.id.rl_big_bg);
        View viewFont = holder.getView(R.id.view_font);

        if (stepCount == 4){
            // Position 0 gets the large ring group with green text and rings. Its top connector is
            // INVISIBLE, so it keeps its space but draws nothing, because no row sits above
            // position 0. viewSmallTop is hidden in every branch.
            if (position == 0){
                rlBigBg.setVisibility(View.VISIBLE);
                viewBg.setVisibility(View.VISIBLE);
                viewSmallBg.setVisibility(View.GONE);
                viewBigTop.setVisibility(View.INVISIBLE);
                viewSmallTop.setVisibility(View.GONE);

                tvContent.setTextColor(context.getResources().getColor(R.color.logistics_green));
                tvTime.setTextColor(context.getResources().getColor(R.color.logistics_green));
                viewFont.setBackground(context.getResources().getDrawable(R.drawable.ring_logistics_green));
                viewBg.setBackground(context.getResources().getDrawable(R.drawable.ring_logistics_green_grey));
            }else {
                rlBigBg.setVisibility(View.GONE);
                viewSmallBg.setVisibility(View.VISIBLE);

                tvContent.setTextColor(context.getResources().getColor(R.color.AAAAAA));
                tvTime.setTextColor(context.getResources().getColor(R.color.AAAAAA));
                viewSmallBg.setBackground(context.getResources().getDrawable(R.drawable.ring_logistics_grey));

                viewBigTop.setVisibility(View.VISIBLE);
                viewSmallTop.setVisibility(View.GONE);
            }
        }else if (stepCount > 4){
            if (position == 0){
                rlBigBg.setVisibility(View.VISIBLE);
                viewSmallBg.setVisibility(View.GONE);
                
                viewBigTop.setVisibility(View.INVISIBLE);
                viewSmallTop.setVisibility(View.GONE);

                tvContent.setTextColor(context.getResources().getColor(R.color.logistics_pink));
                tvTime.setTextColor(context.getResources().getColor(R.color.logistics_pink));
                viewFont.setBackground(context.getResources().getDrawable(R.drawable.ring_logistics_pink));
                viewBg.setBackground(context.getResources().getDrawable(R.drawable.ring_logistics_grey_pink));
            }else {
                rlBigBg.setVisibility(View.GONE);
                viewSmallBg.setVisibility(View.VISIBLE);

                tvContent.setTextColor(context.getResources().getColor(R.color.AAAAAA));
                tvTime.setTextColor(context.getResources().getColor(R.color.AAAAAA));
                viewSmallBg.setBackground(context.getResources().getDrawable(R.drawable.ring_logistics_grey));

                viewBigTop.setVisibility(View.VISIBLE);
                viewSmallTop.setVisibility(View.GONE);
            }
        }else {//stepCount < 4
            rlBigBg.setVisibility(View.GONE);
            viewSmallBg.setVisibility(View.VISIBLE);

            tvContent.setTextColor(context.getResources().getColor(R.color.AAAAAA));
            tvTime.setTextColor(context.getResources().getColor(R.color.AAAAAA));
            viewSmallBg.setBackground(context.getResources().getDrawable(R.drawable.ring_logistics_grey));

            viewBigTop.setVisibility(View.VISIBLE);
            viewSmallTop.setVisibility(View.GONE);
        }
    }

}
