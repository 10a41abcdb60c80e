/*
 * Renders product detail sections with optional description text, an image sized to screen width
 * by the ratio in size, and a play icon when videourl holds an mp4 link. GIF resources load
 * through Glide into iv_goods_gif, and other images load through Picasso into iv_item, so only one
 * of the two is visible at a time. The play icon is the only view that reports taps to
 * ItemClickListener2.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ProductDetail;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.squareup.picasso.Picasso;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 商品详情适配器2
 */

public class ProductDetailAdapter2 extends SuperBaseAdapter<ProductDetail> {
    private Context context;
    private ItemClickListener2 listener;

    public ProductDetailAdapter2(Context context, List<ProductDetail> datas, ItemClickListener2 listener) {
        super(context, datas);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ProductDetail productDetail) {
        return R.layout.item_goods_detail;
    }


    @Override
    protected void convert(BaseViewHolder holder, ProductDetail productDetail, final int position) {
        // A null or empty desc hides the text view; any other value shows it and sets the text.
        if (productDetail.desc == null || productDetail.desc.length() == 0) {
            holder.setVisible(R.id.tv_desc, false);
        } else {
            holder.setVisible(R.id.tv_desc, true);
            holder.setText(R.id.tv_desc, productDetail.desc);
        }
        ImageView	ivItem=holder.getView(R.id.iv_item);
        // Made visible up front; when size is null nothing below changes it, so iv_item stays
        // visible.
        ivItem.setVisibility(View.VISIBLE);
        if (productDetail.size != null) {
            // size is read as width*height, and the star is escaped because split takes a regex.
            // Example: "750*1000" on a 1080-pixel-wide screen gives a height of 1080*1000/750 =
            // 1440. A missing part or a non-number throws, and a width of 0 divides by zero.
            String[] size = productDetail.size.split("\\*");
            ImageView ivGoods = holder.getView(R.id.iv_goods_gif);
            ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
            layoutParams.width = DialogUtils.getScreenWidth(context);
            // Multiplying before dividing keeps integer precision.
            layoutParams.height = DialogUtils.getScreenWidth(context) * Integer.parseInt(size[1]) / Integer.parseInt(size[0]);
            ivGoods.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = ivItem.getLayoutParams();
            layoutParams1.width = DialogUtils.getScreenWidth(context);
            layoutParams1.height = DialogUtils.getScreenWidth(context) * Integer.parseInt(size[1]) / Integer.parseInt(size[0]);
            ivItem.setLayoutParams(layoutParams);
            if (TextUtils.isEmpty(productDetail.resid)) {
                ivItem.setVisibility(View.GONE);
                ivGoods.setVisibility(View.GONE);
            } else {
                ivItem.setVisibility(View.VISIBLE);
                // The suffix check matches only these two spellings; any other case, such as
                // ".Gif", takes the Picasso path.
                if (productDetail.resid.endsWith(".gif")||productDetail.resid.endsWith(".GIF")) {
                    ivGoods.setVisibility(View.VISIBLE);
                    ivItem.setVisibility(View.GONE);
                    // asGif with SOURCE disk caching keeps the original bytes, so the animation
                    // plays from cache.
                    Glide.with(context).load(DialogUtils.getOssImageUrl(productDetail.resid,0)).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(ivGoods);
                }else {
                    ivGoods.setVisibility(View.GONE);
                    ivItem.setVisibility(View.VISIBLE);
                    // Picasso resizes to the computed width and height and center-crops, showing a
                    // color placeholder until the image loads.
                    Picasso.with(context).load(DialogUtils.getOssImageUrl(productDetail.resid,0)).placeholder(R.color.random_1).resize(layoutParams1.width, layoutParams1.height).centerCrop().into(ivItem);
                }
            }
        }

        // Only a URL containing ".mp4" shows the play icon, and the click listener is set only in
        // that case.
        if (productDetail.videourl != null && productDetail.videourl.contains(".mp4")) {
            holder.setVisible(R.id.iv_play, true);
            holder.getView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, position);
                }
            });
        } else {
            holder.setVisible(R.id.iv_play, false);
        }
    }
}
