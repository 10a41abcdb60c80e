/*
 * Attaches the icon and title views of a club home layout row to ClubHomeLayoutAdapter.Holder and
 * detaches them. The unbinder's constructor finds each view by id and throws when one is missing
 * or of the wrong type; unbind nulls both fields and then its target.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ClubHomeLayoutAdapter$Holder$$ViewBinder<T extends ClubHomeLayoutAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new HomeLayoutHolderUnbinder<T>(target, finder, source);
  }

  protected static class HomeLayoutHolderUnbinder<T extends ClubHomeLayoutAdapter.Holder> implements Unbinder {
    protected T target;

    protected HomeLayoutHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_layout, "field 'mIvIcon'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second unbind, since the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvIcon = null;
      target.mTvTitle = null;

      this.target = null;
    }
  }
}
