/*
 * Binds three kinds of product-detail rows chosen by ProductDetail.viewType: 0 is an
 * image-and-text detail block, 1 is a name/value parameter row, and 2 is a user comment.
 * getItemViewLayoutId and convert switch on the same values, so a new view type needs a branch in
 * both. The comment rows size their media grid from the width passed to the constructor. They
 * report grid taps through CommentResClickListener with both the row and the image index, while
 * video and avatar taps go through ProductItemClickListener.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ProductDetail;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 商品详情Adapter
 * .用于产品详情内的产品图文，参数对比，产品评论
 */
public class ProductDetailAdapter extends SuperBaseAdapter<ProductDetail>{
	private Context context;
	private CommentResClickListener commentListener;
	private ProductItemClickListener productListener2;
	/**
	 * Available width used to size the comment media grid; it is set only by the constructor.
	 */
	private int width = 0;
	public ProductDetailAdapter(Context context, int width , List<ProductDetail> data, CommentResClickListener commentListener, ProductItemClickListener productListener) {
		super(context, data);
		this.context = context;
		this.width = width;
		this.commentListener = commentListener;
		this.productListener2 = productListener;
	}
	
	public interface CommentResClickListener{
		public void onCommentResClick(int position, int resid_index, View v);
	}
	
	public interface ProductItemClickListener{
		public void onProductClick(View v, int pos);
	}

	@Override
	protected int getItemViewLayoutId(int position, ProductDetail item) {
		if(item.viewType == 0){
			return R.layout.item_goods_detail;
		}else if(item.viewType == 1){
			return R.layout.item_product_params;
		}else if(item.viewType == 2){
			return R.layout.item_goods_comment;
		}
		// Any other viewType gets layout id 0, and convert then binds nothing for it.
		return 0;
	}

	@Override
	protected void convert(BaseViewHolder holder, ProductDetail item, int position) {
		if(item.viewType == 0){
			bindGoodsDetail(item, holder, position);
		}else if(item.viewType == 1){
			bindParams(item, holder);
		}else if(item.viewType == 2){
			bindComment(item, holder, position);
		}
	}
	
	private void bindParams(ProductDetail item, BaseViewHolder holder){
		holder.setText(R.id.tv_title, item.name);
		holder.setText(R.id.tv_desc, item.val);
	}
	
	private void bindGoodsDetail(ProductDetail item, BaseViewHolder holder, final int position){
		if(item.desc != null && item.desc.length() != 0){
			holder.setVisible(R.id.tv_desc, true);
			holder.setText(R.id.tv_desc, item.desc);
		}else {
			holder.setVisible(R.id.tv_desc, false);
		}
		
		ImageView itemView = holder.getView(R.id.iv_item);
		ImageView gifView = holder.getView(R.id.iv_goods_gif);
		itemView.setVisibility(View.VISIBLE);
		// When size is empty the image views keep their current layout params, nothing is loaded,
		// and the static image view stays visible.
		if(!TextUtils.isEmpty(item.size)){
			//该size是以如：640*364的格式返回，将其切割
			String[] params = item.size.split("\\*");
			
			LayoutParams gifParam = gifView.getLayoutParams();
			gifParam.width = DialogUtils.getScreenWidth(context);
			// Height keeps the source aspect ratio at screen width; for example size "640*364" on
			// a 1080-pixel-wide screen gives 1080 * 364 / 640 = 614 by integer division.
			gifParam.height = DialogUtils.getScreenWidth(context) * Integer.parseInt(params[1]) / Integer.parseInt(params[0]);
			gifView.setLayoutParams(gifParam);
			
			LayoutParams param = itemView.getLayoutParams();
			param.width = DialogUtils.getScreenWidth(context);
			param.height = DialogUtils.getScreenWidth(context) * Integer.parseInt(params[1]) / Integer.parseInt(params[0]);
			itemView.setLayoutParams(gifParam);
			
			// An empty resid hides both image views even though they were sized above.
			if(TextUtils.isEmpty(item.resid)){
				//判断是否为空，为空就隐藏图片
				itemView.setVisibility(View.GONE);
				gifView.setVisibility(View.GONE);
			}else{
				//不为空就根据resid的后缀名来加载图片，
				if(item.resid.endsWith(".gif") || item.resid.endsWith(".GIF")){
					// Names ending in .gif or .GIF are loaded as an animated GIF at size 320 into
					// the GIF view; everything else goes through Picasso at size 640, resized to
					// the computed bounds and center-cropped.
					gifView.setVisibility(View.VISIBLE);
					itemView.setVisibility(View.GONE);
					
					Glide.with(context)
						.load(Uri.parse(DialogUtils.buildImageUrl(item.resid, 320)))
						.asGif()
						.placeholder(R.color.random_1)
						.into(gifView);
				} else { //　加载静态图片
					gifView.setVisibility(View.GONE);
					itemView.setVisibility(View.VISIBLE);
					
					com.squareup.picasso.Picasso.with(context)
						.load(DialogUtils.buildImageUrl(item.resid, 640))
						.placeholder(R.color.random_1)
						.resize(param.width, param.height)
						.centerCrop()
						.into(itemView);
				}
			}
		}
		
		// The play icon is shown, and taps are reported with the row position, only when videourl
		// contains ".mp4".
		if(item.videourl != null && item.videourl.contains(".mp4")){
			holder.setVisible(R.id.iv_play, true);
			holder.getView(R.id.iv_play).setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					productListener2.onProductClick(v, position);
				}
			});
		}else{
			holder.setVisible(R.id.iv_play, false);
		}
		
	}
	
	private void bindComment(ProductDetail item, BaseViewHolder holder, final int position){
		ImageView ivAvatar = holder.getView(R.id.iv_avatar);
		holder.setText(R.id.tv_name, item.username);
		
		//头像
		Glide.with(context)
			.load(DialogUtils.buildImageUrl(item.useravatar, 160))
			.fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {new CircleTransform(context)})
			.placeholder(R.drawable.default_avatar_2) //默认头像
			.into(ivAvatar);
		
		// Avatar taps use the same product listener and position as the play icon in detail rows,
		// so the receiver tells them apart by the view.
		ivAvatar.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				productListener2.onProductClick(v, position);
			}
		});
		
		TextView tvDesc = holder.getView(R.id.tv_desc);
		if(TextUtils.isEmpty(item.prodinfo)){
			tvDesc.setVisibility(View.GONE);
		}else{
			tvDesc.setVisibility(View.VISIBLE);
			tvDesc.setText(item.prodinfo);
		}
		
		// Dates are formatted with the date pattern and then have dashes replaced by dots.
		holder.setText(R.id.tv_time, DateUtils.formatTime(item.createtime, DateUtils.DATE_PATTERN).replace("-", "."));
		holder.setText(R.id.tv_content, TextUtils.isEmpty(item.content) ? "暂无评论" : item.content);
		// The grid gets the available width minus 90dp; resids is split on commas, so the grid
		// gets one entry per listed resource, and resids must not be null.
		int rsdWidth = width - DialogUtils.dp2px(90, context);
		String[] resids = item.resids.split(",");
		MyGridView gv = holder.getView(R.id.gv_res);
		gv.setAdapter(new CommentResAdapter(context, resids, rsdWidth));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View v, int position2, long id) {
				// Reports the comment row position together with the tapped resource's index
				// inside that comment's grid.
				commentListener.onCommentResClick(position, position2, v);
			}
		});

	}
	
}
