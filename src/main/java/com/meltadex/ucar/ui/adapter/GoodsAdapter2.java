/*
 * Binds each GoodsDetailBean to a selectable goods tile that shows the title, the subtitle and a
 * cover thumbnail. A checked value of 1 gives the tile a blue border and a check mark; any other
 * value gives a grey border. A tap on the tile background reports the view and row position
 * through OnGoodsClickListener. The adapter never changes checked itself, so the selection only
 * changes when the caller updates the data and rebinds.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GoodsAdapter2 extends SuperBaseAdapter<GoodsDetailBean> {
    private Context context;
    private OnGoodsClickListener listener;

    public GoodsAdapter2(Context context, List<GoodsDetailBean> data, OnGoodsClickListener listener) {
        super(context, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int i, GoodsDetailBean itemData) {
        return R.layout.item_maintenance_goods;
    }

    @Override
    protected void convert(BaseViewHolder viewHolders, GoodsDetailBean goodsDetailBean, final int position) {
        viewHolders.setText(R.id.tv_name, goodsDetailBean.title);
        viewHolders.setText(R.id.tv_type, goodsDetailBean.subtitle);
        CoordinatorLayout item_bg = viewHolders.getView(R.id.item_bg);

        // Both branches set the border and the check icon, so a recycled tile never keeps the
        // previous item's selection look. Any checked value other than 1 counts as unselected.
        if (goodsDetailBean.checked == 1) {
            item_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_5dp_normal));
            viewHolders.setVisible(R.id.iv_check, true);
        } else {
            viewHolders.setVisible(R.id.iv_check, false);
            item_bg.setBackground(context.getResources().getDrawable(R.drawable.grey_stroke_5dp_normal));
        }

        // The listener captures the bind-time position, and a new one replaces the old listener on
        // every bind.
        item_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        ImageView iv_goods = viewHolders.getView(R.id.iv_goods);
        Glide.with(context)
                .load(DialogUtils.getThumbUrl(goodsDetailBean.coverresid, 160))
                .placeholder(R.color.random_1)
                .into(iv_goods);
    }


    /**
     * Callback for taps on a tile; position is the adapter position at bind time.
     */
    public interface OnGoodsClickListener {
        void onItemClick(View v, int position);
    }
}
