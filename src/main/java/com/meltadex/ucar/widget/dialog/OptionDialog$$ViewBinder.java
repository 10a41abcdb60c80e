/*
 * Fills the OptionDialog's three option texts, the separator view and the cancel text from the
 * given source, and unbind sets all five back to null. The separator is looked up as a plain View,
 * while the others are checked as TextView. The unbinder holds its target until unbind and refuses
 * a second unbind with an IllegalStateException.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class OptionDialog$$ViewBinder<T extends OptionDialog> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new OptionDialog$$ViewBinder.OptionDialogUnbinder<>(target, finder, source);
	}
	
	protected static class OptionDialogUnbinder<T extends OptionDialog> implements Unbinder {
		protected T target;
		
		protected OptionDialogUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			target.mTvOption1 = finder.findRequiredViewAsType(source, R.id.tv_option_1, "field \'mTvOption1\'", TextView.class);
			target.mTvOption2 = finder.findRequiredViewAsType(source, R.id.tv_option_2, "field \'mTvOption2\'", TextView.class);
			target.mTvOption3 = finder.findRequiredViewAsType(source, R.id.tv_option_3, "field \'mTvOption3\'", TextView.class);
			target.mLine = finder.findRequiredView(source, R.id.view_line, "field \'mLine\'");
			target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field \'mTvCancel\'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mTvOption1 = null;
			target.mTvOption2 = null;
			target.mTvOption3 = null;
			target.mLine = null;
			target.mTvCancel = null;

			this.target = null;
		}
	}
}
