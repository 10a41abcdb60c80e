/*
 * Lists past race results as item_history_score rows. Each row shows the formatted creation time,
 * the lap score in seconds, and a rank label whose colour and icon mark the top two places. The
 * models list passed to the constructor goes to SuperBaseAdapter and is also kept here to detect
 * the last row. Row taps go to the nested OnHistoryItemClickListener with the position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.karting.RaceModel;
import com.meltadex.ucar.util.DateUtils;

import java.util.List;

public class HistoryScoreAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<RaceModel> {

    private List<RaceModel> models;
    private Context context;
    private OnHistoryItemClickListener listener;

    public HistoryScoreAdapter(Context context, List<RaceModel> models, OnHistoryItemClickListener listener) {
        super(context, models);
        this.context = context;
        this.models = models;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, RaceModel model) {
        return R.layout.item_history_score;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, final RaceModel model, final int position) {
        holder.setText(R.id.tv_time, DateUtils.formatTime(model.createtime, DateUtils.DATE_MINUTE_PATTERN));
        // The score is printed with three decimals and a space before the unit, so 42.5 becomes
        // "42.500 s".
        holder.setText(R.id.tv_score, String.format("%.3f ", model.score) + "s");

        final ImageView rationIcon = holder.getView(R.id.iv_rate);
        final TextView ration = holder.getView(R.id.tv_rate);

        ration.setText("NO." + model.rate);
        int rate = model.rate;
        // Ranks 1 and 2, and any value below 3, get green text and the active icon. Rank 3 and
        // above get grey text and the normal icon, so rate 3 shows "NO.3" in grey.
        if (rate > 2) {
            ration.setTextColor(Color.parseColor("#96989D"));
            rationIcon.setImageResource(R.mipmap.kart_premium_normal);
        } else {
            ration.setTextColor(Color.parseColor("#5DCB1C"));
            rationIcon.setImageResource(R.mipmap.kart_premium_active);
        }
        // Only the final row shows view_line. The check uses the locally held list, so it relies
        // on that list being the one the base adapter displays.
        if (position == models.size() - 1) {
            holder.setVisible(R.id.view_line, true);
        } else {
            holder.setVisible(R.id.view_line, false);
        }

        holder.setOnClickListener(R.id.ll_bg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }


    /**
     * Callback for row taps, given the tapped view and the adapter position.
     */
    public interface OnHistoryItemClickListener {
        public void onItemClick(View view, int position);
    }
}
