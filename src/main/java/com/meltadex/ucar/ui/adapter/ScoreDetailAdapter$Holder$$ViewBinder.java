/*
 * Binds the round and score text views of a score row into a ScoreDetailAdapter.Holder and clears
 * them on unbind. bind creates a ViewUnbinder whose constructor does both lookups; unbind may run
 * only once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ScoreDetailAdapter$Holder$$ViewBinder<T extends ScoreDetailAdapter.Holder> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new ViewUnbinder<>(target, finder, source);
	}

	protected static class ViewUnbinder<T extends ScoreDetailAdapter.Holder> implements Unbinder {

		protected T target;

		protected ViewUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			// Field and id names differ here: mTvRound comes from tv_num.
			target.mTvRound = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvRound'", TextView.class);
			target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind finds target null and throws IllegalStateException.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mTvRound = null;
			target.mTvScore = null;

			this.target = null;
		}
	}
}
