/*
 * Displays the user details of one order: avatar, nickname, real name, car plate and phone.
 * onCreate inflates the layout, binds the views, sends clicks on the phone number to the caller's
 * listener and fills the views from the order. With a null order the views keep their layout
 * content and no image is loaded.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.DialogClickListener;

public class OrderUserInforDialog extends Dialog implements View.OnClickListener {
	@BindView(R.id.iv_avatar)
	ImageView mIvAvatar;
	@BindView(R.id.tv_user_nick_name)
	TextView mTvNick;
	@BindView(R.id.tv_rel_name)
	TextView mTvRelName;
	@BindView(R.id.tv_car_plate)
	TextView mTvPlate;
	@BindView(R.id.tv_phone)
	TextView mTvPhone;
	
	private DialogClickListener listener;
	private Context context;
	private GoodsOrderListBean order;
	
	public OrderUserInforDialog(Context context, int themeResId, GoodsOrderListBean order, DialogClickListener listener) {
		super(context, themeResId);
		this.context = context;
		this.order = order;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_order_user_info);
		ButterKnife.bind(this);
		
		mTvPhone.setOnClickListener(this);
		
		// The address and the appointment info are each checked before use, so either can be
		// missing; its text views then stay as laid out.
		if (order != null) {
			if (order.addr != null) {
				mTvRelName.setText("姓名：" + order.addr.name);
				mTvPhone.setText(order.addr.phone);
			}
			if (order.aptInfo != null)
				mTvPlate.setText("车牌：" + order.aptInfo.plate);
			// The profile must be non-null here, because its name and avatar are read directly.
			// The avatar is requested at size 320, fit-centered and clipped to a circle, with a
			// placeholder shown until it loads.
			mTvNick.setText(order.profile.name);
			
			//头像
			Glide.with(context).load(DialogUtils.getSizedImageUrl(order.profile.avatar, 320))
					.fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
					.placeholder(R.mipmap.icon_random_four).into(mIvAvatar);
		}
	}
}
