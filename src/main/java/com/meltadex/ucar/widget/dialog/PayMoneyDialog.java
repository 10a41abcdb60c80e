/*
 * Shows a payment sheet with a title, an amount, the wallet balance, three payment-method rows and
 * a grid password input. The constructor stores the texts and two listeners. onCreate inflates the
 * layout, binds the views, adjusts the window so the soft keyboard can be used, wires the
 * listeners and fills the texts. Clicks on the close area and the three payment rows all go to
 * PayClickListener with the clicked view, and password changes go to the second listener. Showing
 * or hiding rows through the public view fields is left to the caller.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class PayMoneyDialog extends Dialog implements View.OnClickListener {
	@BindView(R.id.fl_close)
	FrameLayout mFlClose;
	@BindView(R.id.tv_pay_title)
	TextView mTvPayTitle;
	@BindView(R.id.tv_money)
	TextView mTvMoney;
	@BindView(R.id.ll_balance)
	public LinearLayout mLlBalancePay;
	@BindView(R.id.tv_balance)
	TextView mTvBalance;
	@BindView(R.id.ll_ali_pay_type)
	public LinearLayout mLlAliPay;
	@BindView(R.id.ll_wx_pay)
	public LinearLayout mLlWXPay;
	@BindView(R.id.ll_pass_word)
	public LinearLayout mLlPass;
	@BindView(R.id.gv_pass)
	public GridPasswordView mGPassView;
	@BindView(R.id.line_view)
	public View mLine;

	private PayClickListener listener;
	private GridPasswordView.OnPasswordChangedListener passwordListener;
	private Context context;
	private String moneyText;
	private String balanceText;
	private String titleText;

	public PayMoneyDialog(Context context, int themeResId, String titleText, String moneyText, String balanceText, PayClickListener listener, GridPasswordView.OnPasswordChangedListener passwordListener) {
		super(context, themeResId);
		this.context = context;
		this.listener = listener;
		this.moneyText = moneyText;
		this.titleText = titleText;
		this.balanceText = balanceText;
		this.passwordListener = passwordListener;
	}

	private void setListeners() {
		// Only the close area and the three payment rows get click handling; the password row and
		// the separator do not.
		mFlClose.setOnClickListener(this);

		mLlBalancePay.setOnClickListener(this);
		mLlAliPay.setOnClickListener(this);
		mLlWXPay.setOnClickListener(this);

		mGPassView.setOnPasswordChangedListener(passwordListener);
	}

	@Override
	public void onClick(View v) {
		listener.onPayClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay_money);

		ButterKnife.bind(this);

		// Clears the flags that would keep the window from taking focus or from working with the
		// input method, so the password grid can bring up the keyboard.
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The keyboard starts hidden, and when it opens the window is resized instead of being
		// covered.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		setListeners();

		mTvMoney.setText(moneyText);
		// The caller passes the bare number, which is wrapped with a label and a unit; for example
		// "12.50" shows as 钱包余额：12.50元.
		mTvBalance.setText("钱包余额：" + balanceText + "元");

		mTvPayTitle.setText(titleText);
	}

	/**
	 * Receives the clicked view; the caller tells the close area and the payment rows apart by id.
	 */
	public interface PayClickListener {
		void onPayClick(View v);
	}
}
