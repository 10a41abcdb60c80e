/*
 * Lists offline service stores; each row shows the store's name, its address, its distance from
 * the location given at construction, and up to two of its products. convert copies at most the
 * first two products and hands them to fillProducts, which rebuilds the row's product container
 * from inflated product views. Clicks report through an ItemClickListener with the row position
 * and a product index. Product views pass their own index, while the row body and the "look more"
 * button both pass 0.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下服务商列表适配器
 */
public class OffServerAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<OffServerBean> {
    private Context context;
    private ItemClickListener clickListener;
    private LatLng location;

    public OffServerAdapter(Context context, List<OffServerBean> list, LatLng location, ItemClickListener clickListener) {
        super(context, list);
        this.context = context;
        this.location = location;
        this.clickListener = clickListener;
    }

    /**
     * The container is cleared first so that reused rows never pile up product views; then one
     * inflated item_4s_prods view is added per product, in order.
     */
    private void fillProducts(final int position, LinearLayout llProds, List<GoodsDetailBean> prods) {
        llProds.removeAllViews();
        for (int i = 0; i < prods.size(); i++) {
            // The index is copied into a final local so each click handler keeps its own value,
            // since the changing loop variable cannot be captured by the anonymous class.
            final int itemIndex = i;
            GoodsDetailBean prod = prods.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_4s_prods, null);
            LinearLayout llProdItem = (LinearLayout) view.findViewById(R.id.ll_prod_item);
            ImageView ivBg = (ImageView) view.findViewById(R.id.iv_bg);
            TextView tvProdName = (TextView) view.findViewById(R.id.tv_prod_name);
            TextView tvProdDiscount = (TextView) view.findViewById(R.id.tv_prod_discount);
            TextView tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
            LinearLayout llPrice = (LinearLayout) view.findViewById(R.id.ll_price);
            TextView tvSellPrice = (TextView) view.findViewById(R.id.tv_sell_price);
            TextView tvOriginalPrice = (TextView) view.findViewById(R.id.tv_original_price);
            llProdItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, position, itemIndex);
                }
            });
            // DiskCacheStrategy.SOURCE has Glide cache the downloaded source data on disk.
            Glide.with(context).load(DialogUtils.getImageUrl(prod.coverresid, 320)).placeholder(R.color.random_1).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(ivBg);
            tvProdName.setText(prod.title);

            // A positive price shows the discount tag together with the selling and original
            // prices, for example ￥88 and ￥128. Otherwise the discount text stands alone in
            // tvDiscount and the price block is hidden.
            if (prod.price > 0) {
                tvDiscount.setVisibility(View.GONE);
                llPrice.setVisibility(View.VISIBLE);
                tvProdDiscount.setVisibility(View.VISIBLE);
                tvProdDiscount.setText(prod.discount);

                tvSellPrice.setText("￥" + prod.price);
                tvOriginalPrice.setText("￥" + prod.mprice);

            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.GONE);
                tvProdDiscount.setVisibility(View.GONE);
                tvDiscount.setText(prod.discount);
            }
            llProds.addView(view);
        }
    }


    @Override
    protected int getItemViewLayoutId(int i, OffServerBean offServerBean) {
        return R.layout.item_4s_list;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, OffServerBean model, final int position) {
        holder.setText(R.id.tv_4s_name,model.name);
        holder.setText(R.id.tv_4s_address,model.address);
        holder.setText(R.id.tv_4s_distance,"距你"+ GeoUtils.formatDistance(location,new LatLng(model.lat,
                model.lon)));
        LinearLayout llProds = holder.getView(R.id.ll_prods);
        List<GoodsDetailBean> products = new ArrayList<>();
        // A null product list leaves products empty, so the row shows no products.
        if (model.prods != null){
            // 最多展示前两个商品
            if (model.prods.size() > 2){
                // addAll copies the first two elements, so products shares no structure with
                // model.prods.
                products.addAll(model.prods.subList(0,2));
            }else {
                products.addAll(model.prods);
            }
        }
        // Filled even when empty, so a recycled row drops the products of the store it showed.
        fillProducts(position,llProds,products);
        holder.setOnClickListener(R.id.tv_look_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 here is the same as the first product's index, so the listener must use
                // the tapped view to tell the two apart.
                clickListener.onItemClick(v, position,0);
            }
        });
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position,0);
            }
        });
    }

}
