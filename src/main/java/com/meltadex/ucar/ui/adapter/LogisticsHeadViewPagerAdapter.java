/*
 * Pages a list of GoodsSubOrderBean orders in a ViewPager header. Each order gets one
 * header_logistics page showing the express name, the express number and the product cover of its
 * first sub-order. instantiateItem inflates a fresh page, adds it to the container and returns the
 * view itself as the page key. isViewFromObject compares that key by identity, and destroyItem
 * removes it. Each page's Holder is stored by position in holders, so updateLogisticsStatus can
 * later rewrite the status text of a page already built.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.GoodsSubOrderBean;
import com.meltadex.ucar.model.club.OrderStatus;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能： 物流头部 viewpager adapter
 */
public class LogisticsHeadViewPagerAdapter extends PagerAdapter {
    private Context context ;


    private List<GoodsSubOrderBean> orders;
    private LayoutInflater inflater;

    /**
     * Holds the last status value passed to updateLogisticsStatus.
     */
    private int logisticsStatus;
    /**
     * Maps page position to that page's Holder. put replaces the entry when a position is
     * instantiated again, so each key points to its newest page.
     */
    private HashMap<Integer,Holder> holders = new LinkedHashMap<>();

    public LogisticsHeadViewPagerAdapter(Context context, List<GoodsSubOrderBean> orders){
        super();
        this.context = context;
        this.orders = orders;

        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * pos must be a position whose page has already been instantiated, because the Holder read
     * from holders is used directly. The text comes from OrderStatus.getLogisticsStatus.
     */
    public void updateLogisticsStatus(int logisticsStatus, int pos) {
        this.logisticsStatus = logisticsStatus;
        Holder holder = holders.get(pos);
        holder.mTvLogiStatus.setText(OrderStatus.getLogisticsStatus(logisticsStatus));

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view returned by instantiateItem, so removing it as a View undoes the
        // addView done there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Every instantiation inflates a new view, and pages are not recycled.
        View convertView = inflater.inflate(R.layout.header_logistics, container, false);
        Holder holder = new Holder(convertView);
        holders.put(position,holder);

        final GoodsSubOrderBean goodsSubOrderBean = orders.get(position);

        holder.mTvLogiType.setText(goodsSubOrderBean.express);

        holder.mTvTvNum.setText(goodsSubOrderBean.express_no);

        // The divider line is hidden on every page of this header.
        holder.mLine.setVisibility(View.GONE);
        // suborders must hold at least one entry. Only the first one supplies the product image.
        GoodsSubOrderBean suborder = goodsSubOrderBean.suborders.get(0);

        // productdetail is parsed with Gson into GoodsDetailBean. When it is null, the image view
        // stays as inflated.
        if (suborder.productdetail!=null){
            GoodsDetailBean goodsDetail = new Gson().fromJson(suborder.productdetail, GoodsDetailBean.class);
            // The cover URL uses the argument 160. The transforms run in array order, center-crop
            // first and then RoundedCornersTransform with 5, so the rounding applies to the
            // cropped bitmap.
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(goodsDetail.coverresid,160))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)})
                    .placeholder(R.drawable.placeholder_5dp)
                    .into(holder.mIvGoods);
        }
        // The page is added to the container before it is returned. The ViewPager then matches it
        // through isViewFromObject.
        container.addView(convertView);
        return convertView;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }


    class Holder {

        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.tv_logistics_name)
        public TextView mTvLogiStatus;
        @BindView(R.id.tv_logistics_type)
        TextView mTvLogiType;
        @BindView(R.id.tv_num)
        TextView mTvTvNum;
        @BindView(R.id.line)
        View mLine;

        public Holder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
