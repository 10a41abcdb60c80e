/*
 * Finds the gift TextView of a GiftHolder and returns an Unbinder that clears it. Unbinding twice
 * throws because the target has been nulled.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class GiftHolder$$ViewBinder<T extends GiftHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GiftHolderUnbinder<>(target, finder, source);
  }

  protected static class GiftHolderUnbinder<T extends GiftHolder> implements Unbinder {
    protected T target;

    protected GiftHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if tv_gift is absent or not a TextView.
      target.mTvGift = finder.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvGift = null;

      this.target = null;
    }
  }
}
