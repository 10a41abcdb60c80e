/*
 * Renders travel-log marks in item_travels_detail rows. Each row has an optional title, time,
 * subtitle, cover image and play button, and each appears only when its field has content. Every
 * optional view has both a show branch and a hide branch, so a recycled row does not carry state
 * over from another mark. Taps on the play button and on the cover both reach the caller's
 * listener with the row position, and the listener tells them apart by the View passed in.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActTravelsMarkModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class TravelsDetailAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ActTravelsMarkModel> {
    private Context context;
    private ItemClickListener2 itemClickListener;

    public TravelsDetailAdapter(Context context, List<ActTravelsMarkModel> data, ItemClickListener2 _listener) {
        super(context, data);
        this.context = context;
        this.itemClickListener = _listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, ActTravelsMarkModel actTravelsMarkModel) {
        return R.layout.item_travels_detail;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder recyclerViewHolder, ActTravelsMarkModel actTravelsMarkModel, final int position) {
        TextView titleV = recyclerViewHolder.getView(R.id.tv_act_marker_title);
        TextView timeV = recyclerViewHolder.getView(R.id.tv_act_marker_time);
        ImageView coverImg = recyclerViewHolder.getView(R.id.iv_act_marker_cover);
        LinearLayout llSubLayout = recyclerViewHolder.getView(R.id.ll_sub);
        TextView subTitleV = recyclerViewHolder.getView(R.id.tv_act_marker_subtitle);
        ImageView ivPlay = recyclerViewHolder.getView(R.id.iv_play);


        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the title.
        if (TextUtils.isEmpty(actTravelsMarkModel.title)) {
            titleV.setVisibility(View.GONE);
        } else {
            titleV.setVisibility(View.VISIBLE);
            titleV.setText(actTravelsMarkModel.title);
        }

        //判断是否有视频链接，有 就显示
        if (!TextUtils.isEmpty(actTravelsMarkModel.videourl)) {
            // The play listener is attached only in this branch. A hidden button keeps any older
            // listener, but a GONE view receives no taps.
            ivPlay.setVisibility(View.VISIBLE);
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else {
            ivPlay.setVisibility(View.GONE);
        }
        // A timeline of 0 or less hides the time. Only the HH:mm part is displayed.
        if (actTravelsMarkModel.timeline > 0) {
            timeV.setVisibility(View.VISIBLE);
            String hour = DateUtils.formatTime(actTravelsMarkModel.timeline, "HH:mm");
            String time = DateUtils.formatTime(actTravelsMarkModel.timeline, "yyyy.MM.dd hh:mm");
            timeV.setText("时间：" + hour);
        } else {
            timeV.setVisibility(View.GONE);
        }

        // Hiding ll_sub hides the subtitle together with its container.
        if (TextUtils.isEmpty(actTravelsMarkModel.subtitle)) {
            llSubLayout.setVisibility(View.GONE);
        } else {
            llSubLayout.setVisibility(View.VISIBLE);
            subTitleV.setText(actTravelsMarkModel.subtitle);
        }

        // With no resid the cover image and its listener are cleared here.
        if (!TextUtils.isEmpty(actTravelsMarkModel.resid)) {
            // Loads a 640-size thumbnail, with a color placeholder shown until it arrives.
            Glide.with(context).load(DialogUtils.getThumbUrl(actTravelsMarkModel.resid, 640))
                    .placeholder(R.color.random_1).into(coverImg);
            coverImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else {
            coverImg.setImageDrawable(null);
            coverImg.setOnClickListener(null);
        }
    }
}
