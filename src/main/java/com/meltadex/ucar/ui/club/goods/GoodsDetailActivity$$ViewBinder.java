package com.meltadex.ucar.ui.club.goods;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Assigns the three activity-layout views to their fields by id. Those fields must stay
 * non-private for these assignments to compile.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements c_2<T> {
	@Override
	public Unbinder a(b_2 finder, T target, Object source) {
		return new ActivityUnbinder<>(target, finder, source);
	}

	protected static class ActivityUnbinder<T extends GoodsDetailActivity> implements Unbinder {
		protected T target;

		protected ActivityUnbinder(T target, b_2 finder, Object source) {
			this.target = target;

			target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
			target.superRecyclerView = finder.a(source, R.id.recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
			target.mTvBuyNow = finder.a(source, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mFlBack = null;
			target.superRecyclerView = null;
			target.mTvBuyNow = null;

			this.target = null;
		}
	}
}
