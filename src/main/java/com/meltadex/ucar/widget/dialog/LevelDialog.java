/*
 * Shows a dialog with a round avatar image and a confirm text view. The constructor only stores
 * the context, the image URL and the caller's listener. onCreate inflates the layout, binds the
 * views, sends the confirm click through the dialog to the caller and starts the image load. The
 * view fields stay null until onCreate has run.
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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

public class LevelDialog extends Dialog implements View.OnClickListener {
	@BindView(R.id.iv_avatar)
	ImageView mIvAvatar;
	@BindView(R.id.tv_sure)
	TextView mTvSure;
	
	private Context context;
	private String avatarUrl;
	private View.OnClickListener clickListener;
	
	public LevelDialog(Context context, int themeResId, String avatarUrl, View.OnClickListener clickListener) {
		super(context, themeResId);
		this.context = context;
		this.avatarUrl = avatarUrl;
		this.clickListener = clickListener;
	}
	
	@Override
	public void onClick(View v) {
		clickListener.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_level);
		
		ButterKnife.bind(this);
		
		mTvSure.setOnClickListener(this);
		
		// Requests the avatar URL sized by DialogUtils with 320 as the size argument, center-crops
		// it and then clips it to a circle, in that order, and shows the default avatar until the
		// load finishes.
		Glide.with(context).load(DialogUtils.getSizedImageUrl(avatarUrl, 320))
				.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(context), new CircleTransform(context)})
				.placeholder(R.mipmap.user_default_avatar).into(mIvAvatar);
	}
}
