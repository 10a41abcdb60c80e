/*
 * Attaches a HomeAroundUserIconAdapter.Holder to its row view by finding the single user-icon
 * ImageView in the source; unbind clears that field once and rejects a second call.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class HomeAroundUserIconAdapter$Holder$$ViewBinder<T extends HomeAroundUserIconAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new HomeAroundUserIconHolderUnbinder<>(target, finder, source);
  }

  protected static class HomeAroundUserIconHolderUnbinder<T extends HomeAroundUserIconAdapter.Holder> implements Unbinder {
    protected T target;

    protected HomeAroundUserIconHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // This lookup fails unless the row layout has an ImageView with the id iv_user_icon.
      target.mIvUserIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvUserIcon = null;

      this.target = null;
    }
  }
}
