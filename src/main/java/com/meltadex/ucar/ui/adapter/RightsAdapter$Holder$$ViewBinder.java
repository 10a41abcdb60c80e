/*
 * Puts the four views of a rights grid cell into a RightsAdapter.Holder by resource id and nulls
 * them again on unbind. bind creates a ViewUnbinder whose constructor does every lookup, failing
 * if a view is missing or has the wrong type. unbind clears the fields and the target, and a
 * second call throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RightsAdapter$Holder$$ViewBinder<T extends RightsAdapter.Holder> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new ViewUnbinder<>(target, finder, source);
	}

	protected static class ViewUnbinder<T extends RightsAdapter.Holder> implements Unbinder {

		protected T target;

		protected ViewUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			// Field and id names differ here: mIvRight comes from iv_project and mTvRight from
			// tv_project.
			target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_project, "field 'mIvRight'", ImageView.class);
			target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvRight'", TextView.class);
			target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
			target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// Once target is null the bindings are gone, so a repeat unbind throws
			// IllegalStateException.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mIvRight = null;
			target.mTvRight = null;
			target.mIvDelete = null;
			target.mLlBg = null;

			this.target = null;
		}
	}
}
