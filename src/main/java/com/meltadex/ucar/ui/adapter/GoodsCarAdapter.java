/*
 * Binds goods rows for the car section of a goods detail screen, showing the title, subtitle, a
 * market price split into its integer and decimal parts, and the current price. The cover image is
 * loaded through ProgressModelLoader with a per-row ProgressHandler, whose messages drive the
 * circular progress view while the image downloads. A click anywhere on the row goes to
 * CarItemClickListener with the row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.progress.ProgressModelLoader;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.progressview.CircleProgressView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/** 商品详情车互相关Adapter*/
public class GoodsCarAdapter extends SuperBaseAdapter<GoodsDetailBean>{
	private Context context;
	private CarItemClickListener listener;

	public GoodsCarAdapter(Context context, List<GoodsDetailBean> data, CarItemClickListener listener) {
		super(context, data);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected int getItemViewLayoutId(int position, GoodsDetailBean item) {
		return R.layout.item_goods_for_car;
	}

	@Override
	protected void convert(BaseViewHolder holder, GoodsDetailBean item, final int position) {
		holder.setText(R.id.tv_title, item.title);
		holder.setText(R.id.tv_subtitle, item.subtitle);
		
		// A fresh handler is made on every bind and holds this holder, so progress updates are
		// tied to the row being bound now.
		ProgressHandler handler = new ProgressHandler(holder);
		
		if(item.mprice != null){
			//将市场价格的整数部分和小数点后面的部分分开显示
			String strPrice = String.format(Locale.US, "%.2f ", Double.parseDouble(item.mprice)).replace(".", "-");
			String[] arrPrice = strPrice.split("-");
			holder.setText(R.id.tv_price_1, arrPrice[0] + ".");
			holder.setText(R.id.tv_price_2, arrPrice[1]);
		}else{
			holder.setText(R.id.tv_price_1, "");
			holder.setText(R.id.tv_price_2, "");
		}
		// If price is zero or negative, tv_now_price is cleared.
		if(item.price > 0){
			holder.setText(R.id.tv_now_price, "" + item.price);
		}else{
			holder.setText(R.id.tv_now_price, "");
		}
		
		ImageView itemView = holder.getView(R.id.iv_bg);
		// The source image is kept in the disk cache, and the progress loader is used for this
		// request only.
		Glide.with(context)
				.using(new ProgressModelLoader(handler))
				.load(DialogUtils.buildImageUrl(item.coverresid, 640))
				.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
				.placeholder(R.color.random_1)
				.into(itemView);
		
		holder.setOnClickListener(R.id.ll_item, new OnClickListener() {
			@Override public void onClick(View v) {
				listener.onCarItemClick(v, position);
			}
		});
	}
	
	/** 根据下载进度更新进度圈*/
	private class ProgressHandler extends Handler{
		/**
		 * Holds the holder weakly so a queued message does not keep the row reachable; once the
		 * holder is collected, messages are ignored.
		 */
		private WeakReference<BaseViewHolder> holderRef;
		public ProgressHandler(BaseViewHolder holder){
			holderRef = new WeakReference<BaseViewHolder>(holder);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final BaseViewHolder holder = holderRef.get();
			if(holder != null)
				switch (msg.what) {
				// Message 1 carries arg1 out of arg2; for example 512 of 1024 gives 50 percent and
				// keeps the ring visible, while arg1 equal to arg2 hides it, and so does a result
				// of 0.
				case 1:
					int percent = msg.arg1 * 100 / msg.arg2;
					CircleProgressView progress = holder.getView(R.id.progress);
					progress.setProgress(percent);
					if(percent > 0){
						if(msg.arg2 == msg.arg1){
							progress.setVisibility(View.GONE);
						}else{
							progress.setVisibility(View.VISIBLE);
						}
					}else {
						progress.setVisibility(View.GONE);
					}
					break;
				}
		}
	}
	
	public interface CarItemClickListener{
		public void onCarItemClick(View v, int pos);
	}
	
}
