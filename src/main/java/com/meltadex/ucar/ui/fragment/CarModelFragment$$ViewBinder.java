/*
 * Connects CarModelFragment's list and no-data fields to views in the inflated layout, and
 * disconnects them again. bind creates an unbinder whose constructor looks each view up by id and
 * casts it to the field's type, so both fields are set once bind returns; unbind nulls them and
 * drops its own target.
 */
package com.meltadex.ucar.ui.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CarModelFragment$$ViewBinder<T extends CarModelFragment>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		return new CarModelFragmentUnbinder(target, finder, source);
	}

	protected static class CarModelFragmentUnbinder<T extends CarModelFragment> implements
			Unbinder {
		protected T target;

		protected CarModelFragmentUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class );
			target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class );
		}

		@Override
		public void unbind() {
			T target = this.target;
			// The target is dropped on the first unbind, so any later call fails here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mRecyclerView = null;
			target.mLlNoData = null;

			this.target = null;
		}
	}
}
