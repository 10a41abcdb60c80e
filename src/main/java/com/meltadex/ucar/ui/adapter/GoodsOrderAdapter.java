/*
 * Binds goods order rows in the item_goods_order layout. Each row shows the order total, number
 * and time, and a preview of the first sub-order's product parsed from its JSON productdetail. It
 * also shows the status text, state-dependent pay, logistics and review buttons, and the delivery
 * address inside an expandable section. Pay, logistics, review and the goods image all report
 * clicks to OrderActionListener with the row position. The detail header toggles the expandable
 * layout and swaps its arrow icon.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.model.club.OrderStatus;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.autofittextview.AutofitTextView;
import com.meltadex.ucar.widget.expandablelayout.ExpandableLayout;
import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 商品订单列表
 */
public class GoodsOrderAdapter extends SuperBaseAdapter<GoodsOrderListBean> {
	
	private Context context;
	private List<GoodsOrderListBean> orders;
	private OrderActionListener listener;
	
	public GoodsOrderAdapter(Context context, List<GoodsOrderListBean> data , OrderActionListener listener) {
		super(context, data);
		this.context = context;
		this.orders = data;
		this.listener = listener;
	}
	
	/**
	 * Sends the row position and the clicked view to the listener; setting this handler also marks
	 * the view clickable.
	 */
	private void attachClick(View view, final int position){
		view.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				listener.onOrderAction(position, v);
			}
		});
	}
	
	/** 监听事件*/
	public interface OrderActionListener {
		public void onOrderAction(int pos, View v);
	}
	
	@Override
	protected int getItemViewLayoutId(int position, GoodsOrderListBean item) {
		return R.layout.item_goods_order;
	}
	
	@Override
	protected void convert(BaseViewHolder holder, GoodsOrderListBean bean, final int position) {
		TextView tvOrderStatus = holder.getView(R.id.tv_order_status); /*订单状态*/
		LinearLayout llDetail = holder.getView(R.id.ll_detail); /*展开收起按钮*/
		final ImageView ivArrow = holder.getView(R.id.iv_arrow); /*展开收起按钮的箭头*/
		
		ImageView ivGoods = holder.getView(R.id.iv_goods); /*商品图片*/
		TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price); /*商品价格*/
		TextView tvGoodsName = holder.getView(R.id.tv_goods_name); /*商品名称*/
		AutofitTextView tvGoodsDesc = holder.getView(R.id.tv_goods_desc); /*商品的描述*/
		final ExpandableLayout exLayout = holder.getView(R.id.ex_layout); /*展开收起layout*/
		
		TextView tvUserName = holder.getView(R.id.tv_user_name); /*收货人姓名*/
		TextView tvUserPhone = holder.getView(R.id.tv_user_phone); /*收货人手机号*/
		TextView tvAddress = holder.getView(R.id.tv_address); /*收货人地址*/
		TextView tvOrderTime = holder.getView(R.id.tv_order_time); /*订单时间*/
		TextView tvOrderNum = holder.getView(R.id.tv_order_num); /*订单号*/
		TextView tvGoodCount = holder.getView(R.id.tv_goods_count); /*订单商品个数数量*/
		TextView tvTotalPrice = holder.getView(R.id.tv_total_price); /*订单总价*/
		
		TextView tvReview = holder.getView(R.id.tv_review); /*去评论*/
		TextView tvLogistics = holder.getView(R.id.tv_logistics); /*物流详情*/
		TextView tvPayNow = holder.getView(R.id.tv_pay_now); /*立即支付*/
		
		if(bean != null){
			tvTotalPrice.setText("￥" + bean.amount);
			tvOrderNum.setText(bean.trade_no);
			tvOrderTime.setText(DateUtils.formatTime(bean.createtime, DateUtils.DATETIME_PATTERN));
			// Only the first sub-order's product is shown, while the count covers every sub-order;
			// an order with no sub-orders leaves these views unchanged.
			if(bean.suborders.size() > 0){
				//获取当前订单的子订单列表的第一个商品
				GoodsDetailBean goods = new Gson().fromJson(bean.suborders.get(0).productdetail, GoodsDetailBean.class);
				tvGoodCount.setText("共" + bean.suborders.size() + "件商品");
				tvGoodsName.setText(goods.title);
				tvGoodsPrice.setText("￥"+goods.price);
				
				Glide.with(context)
					.load(DialogUtils.buildImageUrl(goods.coverresid, 320))
					.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransform(context, 5)}) /*圆角图片*/
					.placeholder(R.drawable.placeholder_5dp) //默认图片
					.into(ivGoods);
				
				// The description ends with the sub-order count, for example "   x3" for three
				// sub-orders.
				tvGoodsDesc.setText(goods.getDesc(goods) + "   x" + bean.suborders.size());
			}
			
			//设置订单状态
			String orderStatus = OrderStatus.orderStatus(bean.status);
			// The label text comes from OrderStatus, and every status is drawn in the same grey.
			tvOrderStatus.setText(orderStatus);
			tvOrderStatus.setTextColor(Color.parseColor("#707C83"));
			// Status -1 is awaiting payment, so only the pay button shows; every other status
			// swaps it for the logistics button.
			if (bean.status == -1) {//待付款
				tvPayNow.setVisibility(View.VISIBLE);
				tvLogistics.setVisibility(View.GONE);
			} else {
				tvPayNow.setVisibility(View.GONE);
				tvLogistics.setVisibility(View.VISIBLE);

				//判断该订单是否有物流信息，如果有物流信息则物流按钮可以点击，反之不可点击
				if (bean.express != null && bean.express_no != null && bean.express_no.length()>0 && bean.express.length()>0) {
					// Logistics is styled blue and made clickable only when both the express
					// company and the tracking number are non-empty strings.
					tvLogistics.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_blue_stroke_shape));
					tvLogistics.setTextColor(context.getResources().getColor(R.color.order_blue));
					tvLogistics.setClickable(true);
				} else {
					tvLogistics.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_grey_stroke_shape));
					tvLogistics.setTextColor(context.getResources().getColor(R.color.AAAAAA));
					tvLogistics.setClickable(false);
				}
			}

			//获取cancomment判断订单是否能评论
			if (bean.cancomment == 0) { //不能评论
				// A cancomment of 0 greys the review button out and makes it unclickable; any
				// other value styles it pink and makes it clickable.
				tvReview.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_grey_stroke_shape));
				tvReview.setTextColor(context.getResources().getColor(R.color.AAAAAA));
				tvReview.setClickable(false);
			} else {
				tvReview.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_pink_stroke_shape));
				tvReview.setTextColor(context.getResources().getColor(R.color.order_red_normal));
				tvReview.setClickable(true);
			}
			
			//设置地址数据
			if(bean.addr!=null){
				// Address fields are set only when addr is present.
				tvUserName.setText(bean.addr.name);
				tvUserPhone.setText(bean.addr.phone);
				String areaStr = "地址：" + bean.addr.province + bean.addr.city + bean.addr.address;
				SpannableStringBuilder style = new SpannableStringBuilder(areaStr);
				// The address string always starts with the prefix, so the grey span covers
				// indices 0 to 3, which is just the three prefix characters.
				int startIndex = areaStr.indexOf("地址：");
				int endIndex = startIndex + "地址：".length();
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#AAAAAA")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				tvAddress.setText(style);
			}
		}
		//展开收起功能
		llDetail.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				// Each tap flips the expandable section and shows the down arrow when collapsed
				// and the up arrow when expanded.
				if (exLayout.isExpanded()) {
					exLayout.collapse();
					ivArrow.setImageResource(R.mipmap.down_arrow);
				} else {
					exLayout.expand();
					ivArrow.setImageResource(R.mipmap.up_arrow);
				}
			}
		});
		
		//添加按钮点击事件
		boolean reviewClickable = tvReview.isClickable();
		attachClick(tvLogistics, position);
		attachClick(tvReview, position);
		if (bean != null) {
			// setOnClickListener makes a view clickable, so the review button's earlier state is
			// put back here, keeping a non-commentable order's button inert.
			tvReview.setClickable(reviewClickable);
		}
		attachClick(tvPayNow, position);
		attachClick(ivGoods, position);
	}
}
