/*
 * Wires the six views of a ListItemDialog. The unbinder's constructor looks up each id in the
 * source and stores the view in the matching dialog field. unbind nulls the same six fields and
 * then drops its target. The field list in the constructor and in unbind must match, or a view
 * bound in one is left set after unbind.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ListItemDialog$$ViewBinder<T extends ListItemDialog> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new ListItemDialog$$ViewBinder.ListItemDialogUnbinder<>(target, finder, source);
	}
	
	protected static class ListItemDialogUnbinder<T extends ListItemDialog> implements Unbinder {
		protected T target;
		
		protected ListItemDialogUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			target.mTvAll = finder.findRequiredViewAsType(source, R.id.tv_all, "field \'mTvAll\'", TextView.class);
			target.mTvGirl = finder.findRequiredViewAsType(source, R.id.tv_only_girl, "field \'mTvGirl\'", TextView.class);
			target.mTvBoy = finder.findRequiredViewAsType(source, R.id.tv_only_boy, "field \'mTvBoy\'", TextView.class);
			target.mLlClub = finder.findRequiredViewAsType(source, R.id.ll_club, "field \'mLlClub\'", LinearLayout.class);
			target.mTvClub = finder.findRequiredViewAsType(source, R.id.tv_only_club, "field \'mTvClub\'", TextView.class);
			target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field \'mTvCancel\'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			// unbind can run only once; when the target is already null it throws instead of
			// silently doing nothing.
			target.mTvAll = null;
			target.mTvGirl = null;
			target.mTvBoy = null;
			target.mLlClub = null;
			target.mTvClub = null;
			target.mTvCancel = null;

			this.target = null;
		}
	}
}
