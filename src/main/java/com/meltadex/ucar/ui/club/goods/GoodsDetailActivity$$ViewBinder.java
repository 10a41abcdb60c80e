/*
 * Binds the goods detail screen's back button, list and buy-now views by resource id when bind is
 * called, failing if any required view is missing. Unbind clears the same three fields.
 */
package com.meltadex.ucar.ui.club.goods;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new ActivityUnbinder<>(target, finder, source);
	}

	protected static class ActivityUnbinder<T extends GoodsDetailActivity> implements Unbinder {
		protected T target;

		protected ActivityUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
			target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
			target.mTvBuyNow = finder.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind finds target already null and throws, so each unbinder can be
			// cleared only once.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mFlBack = null;
			target.superRecyclerView = null;
			target.mTvBuyNow = null;

			this.target = null;
		}
	}
}
