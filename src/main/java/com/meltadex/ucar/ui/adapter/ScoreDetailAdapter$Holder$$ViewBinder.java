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
			target.mTvRound = finder.a(source, R.id.tv_num, "field 'mTvRound'", TextView.class);
			target.mTvScore = finder.a(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
		}
	}
}
