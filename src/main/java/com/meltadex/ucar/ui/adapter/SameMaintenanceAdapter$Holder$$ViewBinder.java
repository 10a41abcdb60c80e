/*
 * Binds the marker block and the avatar image of a result cell into a
 * SameMaintenanceAdapter.Holder and clears them again. bind creates a ViewUnbinder whose
 * constructor does both lookups, and unbind nulls both fields and the target.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class SameMaintenanceAdapter$Holder$$ViewBinder<T extends SameMaintenanceAdapter.Holder> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new ViewUnbinder<>(target, finder, source);
	}

	protected static class ViewUnbinder<T extends SameMaintenanceAdapter.Holder> implements Unbinder {

		protected T target;

		protected ViewUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			target.mLlSame = finder.findRequiredViewAsType(source, R.id.ll_same, "field 'mLlSame'", LinearLayout.class);
			// Lookup fails if iv_avatar is missing or not an ImageView.
			target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A cleared target means the bindings were already released, so a repeat unbind
			// throws.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mLlSame = null;
			target.mIvAvatar = null;

			this.target = null;
		}
	}
}
