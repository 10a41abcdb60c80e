/*
 * Shows three actions and passes every click to the caller's ActionClickListener with the clicked
 * view, without dismissing or acting itself. The listener is set in the constructor, and the views
 * are bound and wired in onCreate after the layout is set. The caller tells the actions apart by
 * view id.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class PayOrSignUpDialog extends Dialog implements View.OnClickListener {
	@BindView(R.id.tv_cancel_sign)
	TextView mTvCancelSign;
	@BindView(R.id.tv_pay)
	TextView mTvPay;
	@BindView(R.id.tv_cancel)
	TextView mTvCancel;
	
	private ActionClickListener listener;
	
	public PayOrSignUpDialog(Context context, int themeResId, ActionClickListener listener) {
		super(context, themeResId);
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		listener.onActionClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_contact_more);
		ButterKnife.bind(this);
		
		mTvCancelSign.setOnClickListener(this);
		mTvPay.setOnClickListener(this);
		mTvCancel.setOnClickListener(this);
	}
	
	public interface ActionClickListener {
		void onActionClick(View view);
	}
}
