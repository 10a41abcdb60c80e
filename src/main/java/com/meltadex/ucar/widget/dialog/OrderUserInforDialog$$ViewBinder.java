/*
 * Looks up the five views of an OrderUserInforDialog by id: the avatar image and four text fields.
 * Each is checked against its declared type and stored in the dialog. unbind clears the same five
 * fields and then its own target reference. Because the target is nulled last, a second unbind
 * finds null and throws instead of clearing again.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class OrderUserInforDialog$$ViewBinder<T extends OrderUserInforDialog> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new OrderUserInforDialog$$ViewBinder.OrderUserInforDialogUnbinder<>(target, finder, source);
	}
	
	protected static class OrderUserInforDialogUnbinder<T extends OrderUserInforDialog> implements Unbinder {
		protected T target;
		
		protected OrderUserInforDialogUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field \'mIvAvatar\'", ImageView.class);
			target.mTvNick = finder.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field \'mTvNick\'", TextView.class);
			target.mTvRelName = finder.findRequiredViewAsType(source, R.id.tv_rel_name, "field \'mTvRelName\'", TextView.class);
			target.mTvPlate = finder.findRequiredViewAsType(source, R.id.tv_car_plate, "field \'mTvPlate\'", TextView.class);
			target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field \'mTvPhone\'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mIvAvatar = null;
			target.mTvNick = null;
			target.mTvRelName = null;
			target.mTvPlate = null;
			target.mTvPhone = null;

			this.target = null;
		}
	}
}
