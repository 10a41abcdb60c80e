/*
 * Binds GoodsOrderListBean orders to item_offline_server rows. Each order's suborders are scanned,
 * and their productdetail JSON is parsed with Gson. The results decide the joined title list, the
 * image, whether the logistics button is active, and an optional service label taken from the last
 * suborder. A supid from 10 to 19 marks a service item, and other values mark a product. The row,
 * the confirm button and the logistics button all report to one OrderClickListener with the same
 * position, so the listener tells them apart by view.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.model.club.GoodsSubOrderBean;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.RecyclerBaseAdapter;
import com.superrecycleview.superlibrary.adapter.RecyclerViewHolder;

import java.util.List;

public class OrderAdapter2 extends RecyclerBaseAdapter<GoodsOrderListBean> {

    private Context context;

    private OrderClickListener clickListener;

    public OrderAdapter2(Context context, List<GoodsOrderListBean> itemList, OrderClickListener clickListener) {
        super(context, itemList);
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped view (row, confirm or logistics) and the bound position.
     */
    public interface OrderClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Setting a new listener replaces the one left on a recycled view, so each tap reports the
     * position of the current bind.
     */
    private void setItemClick(View view, final int position) {
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v, position);
                    }
                });
    }


    @Override
    protected int getItemLayout(int viewType, GoodsOrderListBean data) {
        return R.layout.item_offline_server;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, GoodsOrderListBean data, int position) {

        TextView mTvStatus = holder.getView(R.id.tv_status);
        TextView mTvTime = holder.getView(R.id.tv_time);
        TextView mTvProdName = holder.getView(R.id.tv_server_name);
        TextView mTvTitle = holder.getView(R.id.tv_server_title);
        TextView mTvType = holder.getView(R.id.tv_server_type);
        TextView mTvServerGet = holder.getView(R.id.tv_server_get);
        TextView mTvPrice = holder.getView(R.id.tv_price);
        TextView mTvCommit = holder.getView(R.id.tv_commit);
        TextView mTvLogistics = holder.getView(R.id.tv_logistics);

        ImageView mIvProd = holder.getView(R.id.iv_server);

        LinearLayout mLlBg = holder.getView(R.id.ll_item);

        setItemClick(mLlBg, position);

        if (data.canconfirm == 1) {
            //出现确认收货
            mTvCommit.setVisibility(View.VISIBLE);
            // setOnClickListener also makes the view clickable. The button is shown only while
            // the order can be confirmed.
            setItemClick(mTvCommit,position);
        } else {
            mTvCommit.setVisibility(View.GONE);
        }

        mTvStatus.setText(data.statstr);
        mTvTime.setText(DateUtils.formatTime(data.createtime, "yyyy-MM-dd"));
        mTvProdName.setText(data.prodname);

        //金额大于0才显示价格
        if (Double.parseDouble(data.amount) > 0) {
            // This runs when amount parses above zero. amount is a String, so parseDouble throws
            // NumberFormatException on non-numeric text and NullPointerException on null. Zero or
            // negative amounts make the price INVISIBLE, which still keeps its space in the
            // layout.
            mTvPrice.setVisibility(View.VISIBLE);
        } else {
            mTvPrice.setVisibility(View.INVISIBLE);
        }

        mTvPrice.setText("￥" + data.amount);

        // Null or empty suborders go to the final else branch, which resets each view that the
        // suborder branch sets.
        String titles = "";
        String img = "";
        if (data.suborders != null && data.suborders.size() > 0) {


            //是否可点击物流信息
            boolean isHaveLogistics = false;

            for (int i = 0; i < data.suborders.size(); i++) {
                GoodsSubOrderBean o = data.suborders.get(i);

                // Any suborder with a non-empty express_no enables logistics.
                if (o.express_no != null && o.express_no.length() > 0) {
                    isHaveLogistics = true;
                }
                // Gson parses productdetail again on each pass, and JSON it cannot parse makes
                // fromJson throw JsonSyntaxException. Products (supid below 10, or 20 and above)
                // add their titles: A with supid 3 and B with supid 25 give "A,B", and a service
                // with supid 12 adds nothing.
                if (o.productdetail != null && o.productdetail.length() > 0) {

                    //判断是否是线下服务的东西
                    GoodsDetailBean goodsDetailBean = new Gson().fromJson(o.productdetail, GoodsDetailBean.class);
                    //可能商品信息为空，有可能线下服务的，进行判断
                    if (goodsDetailBean != null && (goodsDetailBean.supid < 10 || goodsDetailBean.supid >= 20)) {
                        // The image comes only from the first suborder, and only when that
                        // suborder is a product; otherwise img stays "".
                        if (i == 0) {
                            img = goodsDetailBean.coverresid;
                        }

                        if (titles.length() > 0) {
                            titles = titles + "," + goodsDetailBean.title;
                        } else {
                            titles = goodsDetailBean.title;
                        }
                    }
                }
            }

            //判断是否需要物流信息
            if (isHaveLogistics) {
                // Enabled logistics gets a blue stroke and blue text, becomes clickable and gets
                // the shared listener. The other branch sets a grey stroke and makes the button
                // not clickable.
                mTvLogistics.setClickable(true);
                mTvLogistics.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_blue_stroke_shape));
                mTvLogistics.setTextColor(context.getResources().getColor(R.color.order_blue));
                //设置点击
                setItemClick(mTvLogistics,position);
            } else {
                mTvLogistics.setClickable(false);
                mTvLogistics.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_grey_stroke_shape));
            }




            //图片显示
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(img, 160))
                    .transform(
                            new CenterCrop(context),
                            new CircleTransform(context)
                    )
                    .placeholder(R.mipmap.user_default_avatar)
                    .into(mIvProd);

            //看一下type显示，取最后一个数据进行处理
            GoodsSubOrderBean o = data.suborders.get(data.suborders.size() - 1);
            // Only the last suborder decides the type label: a service shows its title followed by
            // "服务" (service), and a product hides the label.
            if (o.productdetail != null && o.productdetail.length() > 0) {

                //判断是否是线下服务的东西
                GoodsDetailBean goodsDetailBean = new Gson().fromJson(o.productdetail, GoodsDetailBean.class);
                //可能商品信息为空，有可能线下服务的，进行判断
                if (goodsDetailBean != null && goodsDetailBean.supid >= 10 && goodsDetailBean.supid < 20) {
                    mTvType.setVisibility(View.VISIBLE);
                    mTvType.setText(goodsDetailBean.title + "服务");
                } else {
                    //如果不是的话，就不显示了
                    mTvType.setVisibility(View.GONE);
                }

            }

            mTvTitle.setText(titles);
            mTvServerGet.setText(data.manname);


        } else {
            mTvTitle.setText("");
            // Glide.clear cancels any pending load from an earlier bind, so it cannot overwrite
            // the default avatar set on the next line.
            Glide.clear(mIvProd);
            mIvProd.setImageResource(R.mipmap.user_default_avatar);
            mTvType.setVisibility(View.GONE);
            mTvServerGet.setText("");
            mTvLogistics.setClickable(false);
            mTvLogistics.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_grey_stroke_shape));
        }
    }
}
