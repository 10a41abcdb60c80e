/*
 * Binds the seven views of a rights detail row into a RightsAndObliAdapter.Holder by resource id
 * and releases them afterwards. bind returns a ViewUnbinder whose constructor does all lookups,
 * failing on a missing view or a view of the wrong type. unbind nulls the same fields and the
 * target, and throws if called again.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RightsAndObliAdapter$Holder$$ViewBinder<T extends RightsAndObliAdapter.Holder> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new ViewUnbinder<>(target, finder, source);
	}

	protected static class ViewUnbinder<T extends RightsAndObliAdapter.Holder> implements Unbinder {

		protected T target;

		protected ViewUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			// Field and id names differ here: mLlHead comes from ll_item_head and mTvHead from
			// tv_car_title.
			target.mLlHead = finder.findRequiredViewAsType(source, R.id.ll_item_head, "field 'mLlHead'", LinearLayout.class);
			target.mTvHead = finder.findRequiredViewAsType(source, R.id.tv_car_title, "field 'mTvHead'", TextView.class);
			target.mIvRights = finder.findRequiredViewAsType(source, R.id.iv_rights, "field 'mIvRights'", ImageView.class);
			target.mTvRightsName = finder.findRequiredViewAsType(source, R.id.tv_rights_name, "field 'mTvRightsName'", TextView.class);
			target.mTvRightsLevel = finder.findRequiredViewAsType(source, R.id.tv_rights_level, "field 'mTvRightsLevel'", TextView.class);
			target.mTvRightsIntro = finder.findRequiredViewAsType(source, R.id.tv_rights_intro, "field 'mTvRightsIntro'", TextView.class);
			// findRequiredView takes no class, so the divider is kept as a plain View and needs no
			// cast.
			target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A repeat unbind sees target already cleared and throws IllegalStateException.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mLlHead = null;
			target.mTvHead = null;
			target.mIvRights = null;
			target.mTvRightsName = null;
			target.mTvRightsLevel = null;
			target.mTvRightsIntro = null;
			target.mLine = null;

			// Dropping the holder reference marks this unbinder as spent.
			this.target = null;
		}
	}
}
