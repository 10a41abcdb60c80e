/*
 * Shows a club's goods orders in a RecyclerView, one card per GoodsOrderListBean.
 * onCreateViewHolder inflates a row and wraps it in a GoodsHolder; onBindViewHolder passes the
 * order at that position to GoodsHolder.bind, which fills in the dates, the first suborder's
 * product, the buyer's profile, the profit and the status. The adapter keeps the caller's list
 * itself rather than a copy, so counts and binding follow later changes to it once the adapter is
 * notified. Taps on a row's background reach the OnItemClickListener with the position recorded at
 * bind time.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.model.club.OrderStatus;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.google.gson.Gson;

import java.util.List;

public class ClubGoodsOrderAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<GoodsOrderListBean> orders;
    private OnItemClickListener listener;

    public ClubGoodsOrderAdapter(Context context,List<GoodsOrderListBean> orders,OnItemClickListener listener){
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the shared list.
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createGoodsHolder is the only place holders are made in this
        // adapter.
        bindGoodsHolder((GoodsHolder)holder,position);
    }

    public void bindGoodsHolder(GoodsHolder holder, int position) {
        holder.bind(orders.get(position),position);
    }

    public GoodsHolder createGoodsHolder(ViewGroup parent,int viewType){
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_club_goods_order,parent,false);
        return new GoodsHolder(view);
    }

    /**
     * Callback for a tap on a row, given the tapped view and the adapter position stored by the
     * last bind.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    class GoodsHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.iv_server)
        ImageView mIvServer;
        @BindView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView mTvGoodsPrice;
        @BindView(R.id.tv_goods_desc)
        TextView mTvGoodsDesc;
        @BindView(R.id.tv_order_status)
        TextView mTvStatus;
        @BindView(R.id.tv_goods_count)
        TextView mTvGoodsCount;
        @BindView(R.id.tv_profit)
        TextView mTvProfit;
        @BindView(R.id.ll_order_time)
        LinearLayout mLlOrderTime;
        @BindView(R.id.tv_order_time)
        TextView mTvOrderTime;

        /**
         * Rewritten on every bind, so after recycling onClick reports the item currently shown; it
         * is 0 until the first bind.
         */
        private int position = 0;

        public GoodsHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // Only the background layout listens, so a click reaches the listener only through
            // mLlBg.
            mLlBg.setOnClickListener(this);
        }

        public void bind(GoodsOrderListBean order,int position){
            this.position = position;
            // createtime is always shown as a date; ordertime is shown to the minute only when it
            // is positive, otherwise its row is hidden. Visibility is set both ways because
            // holders are recycled.
            String time = DateUtils.formatTime(order.createtime,DateUtils.DATE_PATTERN);
            mTvTime.setText(time);
            if(order.ordertime>0) {
                String orderTime = DateUtils.formatTime(order.ordertime, DateUtils.DATE_MINUTE_PATTERN);
                mTvOrderTime.setText(orderTime);
                mLlOrderTime.setVisibility(View.VISIBLE);
            }else{
                mLlOrderTime.setVisibility(View.GONE);
            }
            // Product fields come from the first suborder only, whose productdetail JSON string is
            // parsed into a GoodsDetailBean. With a null or empty suborders list this block is
            // skipped and these views are left as they were.
            if(order.suborders!=null&&order.suborders.size()>0){
                GoodsDetailBean goodsDetail = new Gson().fromJson(order.suborders.get(0).productdetail,GoodsDetailBean.class);
                // The count is the number of suborders, so three suborders give "共3件商品".
                mTvGoodsCount.setText("共"+order.suborders.size()+"件商品");
                mTvGoodsName.setText(goodsDetail.title);
                mTvGoodsPrice.setText("￥"+goodsDetail.price);
                // A viewType of 1 shows the cover at size 320 in mIvServer, fitted; any other
                // value shows it in mIvGoods with corners rounded by 5. Each branch hides the
                // other image view.
                if(order.viewType==1) {
                    mIvServer.setVisibility(View.VISIBLE);
                    mIvGoods.setVisibility(View.GONE);
                    Glide.with(context).load(
                            DialogUtils.getImageUrl(goodsDetail.coverresid,320))
                            .fitCenter()
                            .placeholder(R.mipmap.icon_random_one)
                            .into(mIvServer);
                }else{
                    mIvServer.setVisibility(View.GONE);
                    mIvGoods.setVisibility(View.VISIBLE);
                    Glide.with(context).load(
                            DialogUtils.getImageUrl(goodsDetail.coverresid,320))
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransform(context, 5)})
                            .placeholder(R.mipmap.icon_random_four)
                            .into(mIvGoods);
                }
                // The description is getDesc followed by three spaces, an "x" and the suborder
                // count, so two suborders end it with "   x2".
                mTvGoodsDesc.setText(goodsDetail.getDesc(goodsDetail)+"   x"+order.suborders.size());
            }
            // Name and avatar are set only when a profile is present; the avatar loads at size
            // 320, cut to a circle.
            if(order.profile!=null){
                mTvName.setText(order.profile.name);
                Glide.with(context).load(
                        DialogUtils.getImageUrl(order.profile.avatar,320))
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.default_avatar_1).into(mIvAvatar);
            }
            // prof is shown as it stands; when it is null the fixed text "未结算" is shown instead.
            if(order.prof!=null){
                mTvProfit.setText(order.prof);
            }else{
                mTvProfit.setText("未结算");
            }
            // OrderStatus.orderStatus maps the order's status to the label shown.
            mTvStatus.setText(OrderStatus.orderStatus(order.status));
        }

        @Override
        public void onClick(View v) {
            // Without a listener, clicks are ignored.
            if(listener != null)
                listener.onItemClick(v,position);
        }
    }
}
