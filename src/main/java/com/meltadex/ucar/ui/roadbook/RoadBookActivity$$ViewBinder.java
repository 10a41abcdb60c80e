/*
 * Butter Knife binder for RoadBookActivity. The unbinder's constructor looks up five required
 * views by id and assigns them to the activity's fields, and unbind sets them back to null. No
 * click listeners are attached here; the activity wires its clicks in code.
 */
package com.meltadex.ucar.ui.roadbook;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RoadBookActivity$$ViewBinder<T extends RoadBookActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new RoadBookUnbinder<>(target, finder, source);
	}

	protected static class RoadBookUnbinder<T extends RoadBookActivity> implements Unbinder {
		protected T target;

		protected RoadBookUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			target.mIvAllLuShu = finder.findRequiredViewAsType(source, R.id.iv_all_lu_shu, "field 'mIvAllLuShu'", ImageView.class);
			target.mIvRoadLine = finder.findRequiredViewAsType(source, R.id.iv_road_line, "field 'mIvRoadLine'", ImageView.class);
			// The iv_look view lands in mIvCasual; the activity's onClick matches it by
			// R.id.iv_look.
			target.mIvCasual = finder.findRequiredViewAsType(source, R.id.iv_look, "field 'mIvCasual'", ImageView.class);
			target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
			target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind throws, so each bind allows one unbind.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mIvAllLuShu = null;
			target.mIvRoadLine = null;
			target.mIvCasual = null;
			target.mRecyclerView = null;
			target.mIvBack = null;

			this.target = null;
		}
	}
}
