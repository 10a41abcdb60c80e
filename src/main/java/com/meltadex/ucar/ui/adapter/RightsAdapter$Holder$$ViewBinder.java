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
			target.mIvRight = finder.a(source, R.id.iv_project, "field 'mIvRight'", ImageView.class);
			target.mTvRight = finder.a(source, R.id.tv_project, "field 'mTvRight'", TextView.class);
			target.mIvDelete = finder.a(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
			target.mLlBg = finder.a(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
		}
	}
}
