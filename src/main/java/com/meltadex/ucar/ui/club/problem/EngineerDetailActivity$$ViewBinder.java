/*
 * Binds the four views of the engineer detail screen into the activity's fields through
 * ButterKnife, and clears them on unbind. Every lookup is required and typed. A second unbind
 * throws IllegalStateException, because the first one sets the target to null.
 */
package com.meltadex.ucar.ui.club.problem;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EngineerDetailActivity$$ViewBinder<T extends EngineerDetailActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new ActivityUnbinder<>(target, finder, source);
	}

	protected static class ActivityUnbinder<T extends EngineerDetailActivity> implements Unbinder {
		protected T target;

		protected ActivityUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
			target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
			// The list is looked up under super_recycle_view and the ask button under
			// btn_my_answer; the quoted names only label errors.
			target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
			target.mBtnAsk = finder.findRequiredViewAsType(source, R.id.btn_my_answer, "field 'mBtnAsk'", Button.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mFlBack = null;
			target.mTvTitle = null;
			target.mRecyclerView = null;
			target.mBtnAsk = null;

			this.target = null;
		}
	}
}
