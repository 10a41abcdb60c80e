/*
 * A plain RecyclerView.Adapter over a GoodsDetailBean list that inflates item_off_server_detail
 * into OffServerHolder. Each card shows the title, the cover, either a price with a discount line
 * or the discount alone, and a selected state with a blue border and check mark. Taps on the card
 * background go to ItemClickListener2 with the position. The adapter never changes checked itself;
 * it only reflects that value on each bind.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class OffServerAdapter2 extends RecyclerView.Adapter {
    private Context context;

    private LayoutInflater inflater;

    /**
     * getItemCount and bindHolder read this list on every call, so changes the caller makes to it
     * appear after the caller notifies the adapter.
     */
    private List<GoodsDetailBean> items;

    private ItemClickListener2 clickListener;

    public OffServerAdapter2(Context context, List<GoodsDetailBean> items, ItemClickListener2 clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder always returns an OffServerHolder from
        // createHolder.
        bindHolder((OffServerHolder) viewHolder, i);
    }

    public void bindHolder(OffServerHolder holder, final int position) {
        GoodsDetailBean data = items.get(position);
        // A price of 0 hides the price row and puts the discount in the standalone subtitle.
        // Otherwise the price row shows the discount and "￥" plus the price. Both branches set
        // both visibilities, so recycled cards are correct.
        if (data.price == 0) {
            holder.mLlHavePrice.setVisibility(View.GONE);
            holder.mTvSubTitle1.setVisibility(View.VISIBLE);
            holder.mTvSubTitle1.setText(data.discount);
        } else {
            holder.mLlHavePrice.setVisibility(View.VISIBLE);
            holder.mTvSubTitle1.setVisibility(View.GONE);
            holder.mTvSubTitle.setText(data.discount);
            holder.mTvPrice.setText("￥" + data.price);
        }
        holder.mTvTitle.setText(data.title);

        // DiskCacheStrategy.SOURCE keeps the downloaded original in Glide's disk cache.
        Glide.with(context)
                .load(DialogUtils.getImageUrl(data.coverresid, 0))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .placeholder(R.mipmap.icon_random_four)
                .into(holder.mIvCover);

        // checked 1 means selected, and any other value means unselected.
        if (data.checked == 1) {
            holder.mIvCheck.setVisibility(View.VISIBLE);
            holder.mLlBg.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_5dp_normal));
        } else {
            holder.mIvCheck.setVisibility(View.GONE);
            holder.mLlBg.setBackground(context.getResources().getDrawable(R.drawable.grey_stroke_5dp_normal));
        }

        holder.mLlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
    }

    public OffServerHolder createHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = inflater.inflate(R.layout.item_off_server_detail, parent, false);
        OffServerHolder Holder = new OffServerHolder(view);
        return Holder;
    }
}
