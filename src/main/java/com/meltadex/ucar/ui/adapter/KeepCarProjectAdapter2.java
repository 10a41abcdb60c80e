/*
 * Shows maintenance projects as icon-and-name cells whose width is derived from the constructor's
 * int. Every item uses the same layout, and the icon resource is chosen by the item itself.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.KeepCarProject;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class KeepCarProjectAdapter2 extends SuperBaseAdapter<KeepCarProject> {
    private Context context;
    /**
     * Used as a pixel total: each cell is set to a quarter of it.
     */
    private int spanCount;

    public KeepCarProjectAdapter2(Context context, List<KeepCarProject> list, int spanCount) {
        super(context, list);
        this.context = context;
        this.spanCount = spanCount;

    }

    @Override
    protected int getItemViewLayoutId(int position, KeepCarProject item) {
        return R.layout.item_new_keep_car_project;
    }

    @Override
    protected void convert(BaseViewHolder holder, KeepCarProject item, int position) {
        LinearLayout linearLayout = holder.getView(R.id.ll_project);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Integer division in pixels: 1080 gives 270-wide cells, and the remainder is dropped, so
        // 1081 also gives 270.
        layoutParams.width = spanCount / 4;
        linearLayout.setLayoutParams(layoutParams);

        holder.setImageResource(R.id.iv_project, item.keepcarIconResId());
        holder.setText(R.id.tv_project, item.name);
    }

}
