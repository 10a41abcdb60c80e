/*
 * Binds the OneOptionsDialog's submit and cancel buttons, its title text and the container for the
 * options picker, and clears all four on unbind. The picker container is looked up as a plain View
 * with no type check, because the dialog only hands it to the picker. The other three are checked
 * against their declared types. unbind throws if it is called a second time, because the target
 * has already been set to null.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class OneOptionsDialog$$ViewBinder<T extends OneOptionsDialog> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new OneOptionsDialog$$ViewBinder.OneOptionsDialogUnbinder<>(target, finder, source);
	}
	
	protected static class OneOptionsDialogUnbinder<T extends OneOptionsDialog> implements Unbinder {
		protected T target;
		
		protected OneOptionsDialogUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btnSubmit, "field \'mBtnSubmit\'", Button.class);
			target.mBtnCancel = finder.findRequiredViewAsType(source, R.id.btnCancel, "field \'mBtnCancel\'", Button.class);
			target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field \'tvTitle\'", TextView.class);
			target.optionspicker = finder.findRequiredView(source, R.id.optionspicker, "field \'optionspicker\'");
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mBtnSubmit = null;
			target.mBtnCancel = null;
			target.tvTitle = null;
			target.optionspicker = null;

			this.target = null;
		}
	}
}
