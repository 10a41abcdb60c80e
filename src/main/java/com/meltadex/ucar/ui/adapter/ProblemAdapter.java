/*
 * Binds problem entries into a recycler list as waiting rows (viewType 0) or answered rows
 * (viewType 1). convert dispatches to bindWaitItem or bindDealedItem, matching the layout picked
 * by getItemViewLayoutId. Answered rows read a stored vote state from PrefsHelper, keyed by
 * keyPrefix plus the entry's bestrepid, to pick the like icon. Row clicks on either kind go to the
 * ItemClickListener2 with the bound position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class ProblemAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ProblemMainModel> {
    private Context context;

    /**
     * Prepended to bestrepid to form the preference key. For example, prefix p and bestrepid 42
     * read key p42.
     */
    private String keyPrefix;
    private PrefsHelper preferences;

    private ItemClickListener2 listener;

    public ProblemAdapter(final Context context, final String keyPrefix, final PrefsHelper preferences, List<ProblemMainModel> mainModels, ItemClickListener2 listener) {
        super(context, mainModels);
        this.context = context;
        this.keyPrefix = keyPrefix;
        this.preferences = preferences;
        this.listener = listener;
    }

    private void bindDealedItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, final ProblemMainModel model, final int position) {
        holder.setText(R.id.tv_sub_title, model.subtitle);
        holder.setText(R.id.tv_series, model.series);
        // The like count is shown with the 人 suffix appended.
        holder.setText(R.id.tv_like_cnt, model.likecnt + "人");
        holder.setOnClickListener(R.id.ll_dealed_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        // A missing key yields "notvote". That default and an empty string both show the unliked
        // icon, and any other stored value shows the liked icon.
        String prefText = preferences.getString(keyPrefix + model.bestrepid, "notvote");

        if (prefText.equals("") || prefText.equals("notvote")) {
            holder.setImageResource(R.id.iv_like, R.mipmap.btn_unlike);
        } else {
            holder.setImageResource(R.id.iv_like, R.mipmap.btn_liked);
        }
    }

    private void bindWaitItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, final ProblemMainModel model, final int position) {
        holder.setText(R.id.tv_sub_title, model.subtitle);
        holder.setText(R.id.tv_series, model.series);
        // createtime is turned into relative time text by DateUtils.
        holder.setText(R.id.tv_time, DateUtils.getRelativeTime(model.createtime));
        holder.setOnClickListener(R.id.ll_wait_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(final int position, final ProblemMainModel model) {
        // Any other viewType returns 0, and convert binds nothing for it.
        if (model.viewType == 0) {
            return R.layout.item_wait_deal;
        } else if (model.viewType == 1) {
            return R.layout.item_dealed;
        } else {
            return 0;
        }
    }

    @Override
    protected void convert(final com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, final ProblemMainModel model, final int position) {
        if (model.viewType == 0) {
            bindWaitItem(holder, model, position);
        } else if (model.viewType == 1) {
            bindDealedItem(holder, model, position);
        }
    }
}
