package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

/**
 * Products of one 4S shop in its detail list, one item_4s_prods row each: cover, name, and either
 * the sell price with the original price and discount tag, or (no price) the discount text only.
 * Taps are handled by the list's item click listener.
 */
public class Detail4SProdAdapter extends BaseAdapter {
    private final Context context;
    private final List<GoodsDetailBean> prods;

    public Detail4SProdAdapter(Context context, List<GoodsDetailBean> prods) {
        this.context = context;
        this.prods = prods;
    }

    @Override
    public int getCount() {
        return prods == null ? 0 : prods.size();
    }

    @Override
    public Object getItem(int position) {
        return prods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_4s_prods, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GoodsDetailBean prod = prods.get(position);
        Glide.with(context).load(DialogUtils.getImageUrl(prod.coverresid, 320))
                .placeholder(R.color.random_1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivBg);
        holder.tvProdName.setText(prod.title);
        if (prod.price > 0) {
            holder.tvDiscount.setVisibility(View.GONE);
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.tvProdDiscount.setVisibility(View.VISIBLE);
            holder.tvProdDiscount.setText(prod.discount);
            holder.tvSellPrice.setText("￥" + prod.price);
            holder.tvOriginalPrice.setText("￥" + prod.mprice);
        } else {
            holder.llPrice.setVisibility(View.GONE);
            holder.tvProdDiscount.setVisibility(View.GONE);
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvDiscount.setText(prod.discount);
        }
        return convertView;
    }

    private static class Holder {
        final ImageView ivBg;
        final TextView tvProdName;
        final TextView tvProdDiscount;
        final TextView tvDiscount;
        final LinearLayout llPrice;
        final TextView tvSellPrice;
        final TextView tvOriginalPrice;

        Holder(View view) {
            ivBg = (ImageView) view.findViewById(R.id.iv_bg);
            tvProdName = (TextView) view.findViewById(R.id.tv_prod_name);
            tvProdDiscount = (TextView) view.findViewById(R.id.tv_prod_discount);
            tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
            llPrice = (LinearLayout) view.findViewById(R.id.ll_price);
            tvSellPrice = (TextView) view.findViewById(R.id.tv_sell_price);
            tvOriginalPrice = (TextView) view.findViewById(R.id.tv_original_price);
        }
    }
}
