/*
 * Binds join-group applications to rows of the item_three_line layout, one ApplyGroupModel per
 * row. convert loads the applicant's avatar as a circle and fills in the name and the location
 * text. It shows the video icon only when the application has a resid, and shows either the
 * agree/refuse buttons or a status label. The avatar, refuse, agree and video-icon views all
 * report clicks through the single ItemClickListener2 with the row position, so the listener must
 * tell them apart by the view it receives.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.chat.ApplyGroupModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/** 申请入群列表*/
public class ApplyGroupAdapter extends SuperBaseAdapter<ApplyGroupModel> {
	
	private Context context;
	private ItemClickListener2 listener;
	
	public ApplyGroupAdapter(Context context, List<ApplyGroupModel> data, ItemClickListener2 listener) {
		super(context, data);
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * Binds a click handler that passes the clicked view and this row's position to the shared
	 * listener; each call replaces any handler the recycled view already had.
	 */
	private void attachClick(View view, final int position){
		view.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				listener.onItemClick(v, position);
			}
		});
	}
	
	@Override
	protected int getItemViewLayoutId(int position, ApplyGroupModel item) {
		return R.layout.item_three_line;
	}
	
	@Override
	protected void convert(BaseViewHolder holder, ApplyGroupModel bean, final int position) {
		LinearLayout llitem = holder.getView(R.id.ll_item); /*申请入群详情的item*/
		ImageView avatar = holder.getView(R.id.avatar); /*用户头像*/
		TextView name = holder.getView(R.id.name); /*用户名称*/
		TextView location = holder.getView(R.id.tv_location); /*申请位置及申请的车友会*/
		TextView tvStatus = holder.getView(R.id.status); /*当前处理的状态*/
		TextView agree = holder.getView(R.id.tv_agree); /*同意*/
		TextView refuse = holder.getView(R.id.tv_refuse); /*拒绝*/
		LinearLayout dolayout = holder.getView(R.id.ll_do); /*存放同意和拒绝的LinearLayout*/
		
		ImageView videoView = holder.getView(R.id.iv_video_logo); /*申请入群的视频图标，没有视频图标的相关内容为不可见*/
		
		Glide.with(context)
			.load(DialogUtils.buildImageUrl(bean.avatar, 160))
			.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {new CircleTransform(context)})
			.placeholder(R.mipmap.placeholder)
			.into(avatar);
		
		// When the name is empty the TextView is left as it was.
		if(!TextUtils.isEmpty(bean.name))
			name.setText(bean.name);
		
		// Missing city or club names are written back into the model itself, so any later code
		// that reads this bean also sees the placeholder text.
		if(TextUtils.isEmpty(bean.applycity)) {
			bean.applycity = "未知";
		}
		if(TextUtils.isEmpty(bean.clubname)) {
			bean.clubname = "未知车友会";
		}
		location.setText("位置：" + bean.applycity + "   申请：" + bean.clubname);
		
		// The video icon is shown only when applyresid is non-empty and is otherwise removed from
		// the layout.
		if(!TextUtils.isEmpty(bean.applyresid))
			videoView.setVisibility(View.VISIBLE);
		else 
			videoView.setVisibility(View.GONE);
		
		// Status 0 means the application is still pending, so the agree/refuse buttons are shown;
		// 1 shows the agreed label, and any other value shows the refused label.
		if(bean.status == 0){
			dolayout.setVisibility(View.VISIBLE);
			tvStatus.setVisibility(View.GONE);
		}else{
			dolayout.setVisibility(View.GONE);
			tvStatus.setVisibility(View.VISIBLE);
			if(bean.status == 1)
				tvStatus.setText("已同意");
			else 
				tvStatus.setText("已拒绝");
		}
		
		/*点击头像*/
		attachClick(avatar, position);
		/*点击拒绝*/
		attachClick(refuse, position);
		/*点击同意*/
		attachClick(agree, position);
		/*点击视频图标*/
		attachClick(videoView, position);
		
	}
}
