/*
 * Binds the ten views of a PayMoneyDialog: close area, title, amount, balance row and text, two
 * other payment rows, password row, grid password input and a separator line. The unbinder's
 * constructor looks each one up by id in the source and stores it in the matching dialog field.
 * Each is type-checked except the separator, which is taken as a plain View. unbind nulls all ten
 * fields and then the target, so a second call throws IllegalStateException. Several of these
 * fields are public on the dialog, so code outside it reads null after unbind.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class PayMoneyDialog$$ViewBinder<T extends PayMoneyDialog> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new PayMoneyDialog$$ViewBinder.PayMoneyDialogUnbinder<>(target, finder, source);
	}
	
	protected static class PayMoneyDialogUnbinder<T extends PayMoneyDialog> implements Unbinder {
		protected T target;
		
		protected PayMoneyDialogUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			target.mFlClose = finder.findRequiredViewAsType(source, R.id.fl_close, "field \'mFlClose\'", FrameLayout.class);
			target.mTvPayTitle = finder.findRequiredViewAsType(source, R.id.tv_pay_title, "field \'mTvPayTitle\'", TextView.class);
			target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field \'mTvMoney\'", TextView.class);
			target.mLlBalancePay = finder.findRequiredViewAsType(source, R.id.ll_balance, "field \'mLlBalancePay\'", LinearLayout.class);
			target.mTvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field \'mTvBalance\'", TextView.class);
			target.mLlAliPay = finder.findRequiredViewAsType(source, R.id.ll_ali_pay_type, "field \'mLlAliPay\'", LinearLayout.class);
			target.mLlWXPay = finder.findRequiredViewAsType(source, R.id.ll_wx_pay, "field \'mLlWXPay\'", LinearLayout.class);
			target.mLlPass = finder.findRequiredViewAsType(source, R.id.ll_pass_word, "field \'mLlPass\'", LinearLayout.class);
			target.mGPassView = finder.findRequiredViewAsType(source, R.id.gv_pass, "field \'mGPassView\'", GridPasswordView.class);
			target.mLine = finder.findRequiredView(source, R.id.line_view, "field \'mLine\'");
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mFlClose = null;
			target.mTvPayTitle = null;
			target.mTvMoney = null;
			target.mLlBalancePay = null;
			target.mTvBalance = null;
			target.mLlAliPay = null;
			target.mLlWXPay = null;
			target.mLlPass = null;
			target.mGPassView = null;
			target.mLine = null;

			this.target = null;
		}
	}
}
