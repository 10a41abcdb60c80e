/*
 * Binds the single background image view of a club image row to ClubImageAdapter.Holder; unbind
 * sets it and the stored target back to null. The lookup throws if iv_bg is absent or is not an
 * ImageView.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ClubImageAdapter$Holder$$ViewBinder<T extends ClubImageAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ImageHolderUnbinder<T>(target, finder, source);
  }

  protected static class ImageHolderUnbinder<T extends ClubImageAdapter.Holder> implements Unbinder {
    protected T target;

    protected ImageHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBg = null;

      this.target = null;
    }
  }
}
