/*
 * Lists maintenance service items as numbered titles with subtitles.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.goods.ServiceModel;

import java.util.List;

/**
 * 保养项目适配器
 */
public class MaintDetailAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ServiceModel> {

    public MaintDetailAdapter(Context context, List<ServiceModel> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId(int i, ServiceModel serviceModel) {
        return R.layout.item_maint_detail;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, ServiceModel model, int position) {
        // Numbering is one-based from the row position, so position 0 shows "1、" before the title.
        // Java evaluates left to right, so position + 1 is added as a number before the string is
        // joined.
        holder.setText(R.id.tv_title,position+1+"、"+model.title);
        holder.setText(R.id.tv_sub_title,model.subtitle);
    }
}
