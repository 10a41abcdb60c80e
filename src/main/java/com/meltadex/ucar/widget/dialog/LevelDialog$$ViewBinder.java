/*
 * Binds the two views a LevelDialog needs and clears them again. bind creates an unbinder whose
 * constructor looks up each view by id in the given source and writes it into the dialog's fields.
 * unbind sets those fields back to null. unbind works only once, because a second call finds the
 * stored target already cleared and throws.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class LevelDialog$$ViewBinder<T extends LevelDialog> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new LevelDialog$$ViewBinder.LevelDialogUnbinder<>(target, finder, source);
	}
	
	protected static class LevelDialogUnbinder<T extends LevelDialog> implements Unbinder {
		protected T target;
		
		protected LevelDialogUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field \'mIvAvatar\'", ImageView.class);
			target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field \'mTvSure\'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mIvAvatar = null;
			target.mTvSure = null;

			this.target = null;
		}
	}
}
