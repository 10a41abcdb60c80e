/*
 * Binds ProblemMainModel reports into item_ask_report rows in one of two modes fixed at
 * construction by showStore. Store mode hides the engineer avatar and shows whether a store has
 * been recommended; progress mode shows the expert's circular avatar and name. Both modes show the
 * title, the date, and the answer behind a status badge drawn as an ImageSpan over the label text.
 * Taps on the row go to the ItemClickListener2 with the bound position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

/**
 * 问题报到Adapter
 */
public class ProblemReportAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ProblemMainModel> {
    private Context context;
    private ItemClickListener2 listener;
    /**
     * Set only in the constructor, so every row of one adapter uses the same mode.
     */
    private boolean showStore;// 显示报道进程还是店铺信息

    public ProblemReportAdapter(Context mContext, List<ProblemMainModel> dataList, boolean showStore, ItemClickListener2 listener) {
        super(mContext, dataList);
        this.context = mContext;
        this.listener = listener;
        this.showStore = showStore;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ProblemMainModel problemReportModel) {
        return R.layout.item_ask_report;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, final ProblemMainModel model, final int position) {
        TextView descView = holder.getView(R.id.tv_desc);
        TextView answerView = holder.getView(R.id.tv_answer);
        TextView engineerNameView = holder.getView(R.id.tv_engineer_name);
        TextView timeView = holder.getView(R.id.tv_time);
        ImageView engineerAvatarView = holder.getView(R.id.iv_engineer_avatar);

        // 店铺统计
        if (showStore) {
            engineerAvatarView.setVisibility(View.GONE);
            // 显示店铺统计信息 -- 已推荐店铺
            if (model.manid > 0) {
                // manid above 0 shows 已推荐店铺 in green; zero or less shows 店铺筛选中 in orange.
                engineerNameView.setText("已推荐店铺");
                engineerNameView.setTextColor(Color.parseColor("#5DCB1C"));
            } else {
                engineerNameView.setText("店铺筛选中");
                engineerNameView.setTextColor(Color.parseColor("#FFB230"));
            }
        } else {
            // Progress mode loads the expert avatar at size 160 with a circular transform and
            // icon_engineer as placeholder, then shows expertname.
            engineerAvatarView.setVisibility(View.VISIBLE);
            // 显示进度信息
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(model.expertavatar, 160))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                    .placeholder(R.mipmap.icon_engineer)
                    .into(engineerAvatarView);
            engineerNameView.setText(model.expertname);
        }
        descView.setText(model.title);

        String dateStr = DateUtils.formatTime(model.createtime, DateUtils.DATE_PATTERN);
        timeView.setText(dateStr);

        // The prefix is four label characters followed by three spaces, so the answer starts at
        // index 7.
        SpannableString spanText = new SpannableString("到店处理   " + model.answer);
        Drawable moreDrawable;
        // Status 1 picks icon_need; any other status picks icon_not_need.
        if (model.status == 1) {
            moreDrawable = context.getResources().getDrawable(R.mipmap.icon_need);
        } else {
            moreDrawable = context.getResources().getDrawable(R.mipmap.icon_not_need);
        }

        // Bounds must be set before the span is built, because an ImageSpan sizes and draws itself
        // from the drawable's bounds.
        moreDrawable.setBounds(0, 0, 165, 45);//第一个0是距左边距离，第二个0是距上边距离，165和45分别是宽和高
        // The span from 0 to 5 covers the four label characters and the first space, so the badge
        // replaces them and the two remaining spaces separate it from the answer.
        spanText.setSpan(new ImageSpan(moreDrawable, 4), 0, 5, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerView.setText(spanText);

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }
}
