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
			target.mLlSame = finder.a(source, R.id.ll_same, "field 'mLlSame'", LinearLayout.class);
			target.mIvAvatar = finder.a(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
		}
	}
}
