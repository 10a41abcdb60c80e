/*
 * Butter Knife binder that finds the ChooseWayPointActivity views by id, stores them in the
 * activity's fields, and wires the fl_right and fl_back clicks to commitRoute and back. bind
 * creates an unbinder whose constructor does every lookup at once, so all seven ids must exist in
 * the inflated layout or the required lookups fail. unbind later nulls the same fields and
 * detaches both click listeners.
 */
package com.meltadex.ucar.ui.roadbook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;

public class ChooseWayPointActivity$$ViewBinder<T extends ChooseWayPointActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new ChooseWayPointUnbinder<>(target, finder, source);
	}

	protected static class ChooseWayPointUnbinder<T extends ChooseWayPointActivity> implements Unbinder {
		protected T target;

		/**
		 * Kept so unbind can remove the click listener from the same view that received it.
		 */
		private View flRightView;

		private View flBackView;

		protected ChooseWayPointUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
			target.mapView = finder.findRequiredViewAsType(source, R.id.amap_view, "field 'mapView'", MapView.class);
			target.mIvFindMe = finder.findRequiredViewAsType(source, R.id.iv_find_me, "field 'mIvFindMe'", ImageView.class);
			target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
			target.mTvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
			// fl_right is both a field and a click target, so it is looked up once as a plain
			// View, then cast for the field and also used for the listener.
			flRightView = finder.findRequiredView(source, R.id.fl_right, "field 'mFlRight' and method 'commitRoute'");
			target.mFlRight = (FrameLayout) finder.castView(flRightView, R.id.fl_right, "field 'mFlRight'");
			// The debouncing listener drops rapid repeat taps, so one burst of taps runs
			// commitRoute once.
			flRightView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.commitRoute();
				}
			});
			target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
			// fl_back has a click handler but no activity field, so the view is held only here,
			// for unbind.
			flBackView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
			flBackView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.back();
				}
			});
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind finds target null and throws, so each bind must be paired with
			// exactly one unbind.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mTvTitle = null;
			target.mapView = null;
			target.mIvFindMe = null;
			target.mRecyclerView = null;
			target.mTvCommit = null;
			target.mFlRight = null;
			target.mTvRight = null;

			flRightView.setOnClickListener(null);
			flRightView = null;
			flBackView.setOnClickListener(null);
			flBackView = null;

			this.target = null;
		}
	}
}
