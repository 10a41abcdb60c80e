/*
 * Binds the eight views of a red-pack detail row into a RedPackDetailAdapter.Holder by resource id
 * and releases them afterwards. bind returns a ViewUnbinder whose constructor fills every field,
 * failing if a required view is missing or of another type. unbind sets the same fields to null
 * and drops the target, so it can run only once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RedPackDetailAdapter$Holder$$ViewBinder<T extends RedPackDetailAdapter.Holder> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new ViewUnbinder<>(target, finder, source);
	}

	protected static class ViewUnbinder<T extends RedPackDetailAdapter.Holder> implements Unbinder {

		protected T target;

		protected ViewUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
			target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
			// Field and id names differ here: mTvLevel is read from tv_user_level.
			target.mTvLevel = finder.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvLevel'", TextView.class);
			target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
			target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
			target.mTvMVP = finder.findRequiredViewAsType(source, R.id.tv_mvp, "field 'mTvMVP'", TextView.class);
			target.mLlBattery = finder.findRequiredViewAsType(source, R.id.ll_battery, "field 'mLlBattery'", LinearLayout.class);
			target.mTvBattery = finder.findRequiredViewAsType(source, R.id.tv_battery, "field 'mTvBattery'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A repeat unbind finds target already null and throws IllegalStateException.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mIvAvatar = null;
			target.mTvName = null;
			target.mTvLevel = null;
			target.mTvTime = null;
			target.mTvMoney = null;
			target.mTvMVP = null;
			target.mLlBattery = null;
			target.mTvBattery = null;

			// Dropping the reference marks this unbinder as spent and stops it from keeping the
			// holder alive.
			this.target = null;
		}
	}
}
