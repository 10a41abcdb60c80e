/*
 * Connects a PayOrSignUpDialog to its three text views: the cancel-sign, pay and cancel entries.
 * Each id is looked up in the source and stored after a type check. unbind sets all three fields
 * to null and forgets the dialog. Any later call then throws IllegalStateException, because the
 * stored target is null.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class PayOrSignUpDialog$$ViewBinder<T extends PayOrSignUpDialog> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new PayOrSignUpDialog$$ViewBinder.PayOrSignUpDialogUnbinder<>(target, finder, source);
	}
	
	protected static class PayOrSignUpDialogUnbinder<T extends PayOrSignUpDialog> implements Unbinder {
		protected T target;
		
		protected PayOrSignUpDialogUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			target.mTvCancelSign = finder.findRequiredViewAsType(source, R.id.tv_cancel_sign, "field \'mTvCancelSign\'", TextView.class);
			target.mTvPay = finder.findRequiredViewAsType(source, R.id.tv_pay, "field \'mTvPay\'", TextView.class);
			target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field \'mTvCancel\'", TextView.class);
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
