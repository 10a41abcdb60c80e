package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

/**
 * Binds PayOrSignUpDialog's three annotated TextViews by resource id.
 */
public class PayOrSignUpDialog$$ViewBinder<T extends PayOrSignUpDialog> implements c_2<T> {
	@Override
	public Unbinder a(b_2 finder, T target, Object source) {
		return new PayOrSignUpDialog$$ViewBinder.PayOrSignUpDialogUnbinder<>(target, finder, source);
	}
	
	protected static class PayOrSignUpDialogUnbinder<T extends PayOrSignUpDialog> implements Unbinder {
		protected T target;
		
		protected PayOrSignUpDialogUnbinder(T target, b_2 finder, Object source) {
			this.target = target;
			// The fields are package-private, so this same-package class can assign them. Keep the
			// quoted names in step with the fields.
			target.mTvCancelSign = finder.a(source, R.id.tv_cancel_sign, "field \'mTvCancelSign\'", TextView.class);
			target.mTvPay = finder.a(source, R.id.tv_pay, "field \'mTvPay\'", TextView.class);
			target.mTvCancel = finder.a(source, R.id.tv_cancel, "field \'mTvCancel\'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mTvCancelSign = null;
			target.mTvPay = null;
			target.mTvCancel = null;

			this.target = null;
		}
	}
}
