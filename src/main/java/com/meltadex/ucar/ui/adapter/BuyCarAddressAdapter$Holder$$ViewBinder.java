/*
 * Finds the text and check-marker views of a BuyCarAddressAdapter.Holder in a row view and assigns
 * them to its fields. unbind clears those fields again. bind delegates to HolderUnbinder, whose
 * constructor does the lookups right away.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyCarAddressAdapter$Holder$$ViewBinder<T extends BuyCarAddressAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BuyCarAddressAdapter$Holder$$ViewBinder.HolderUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the filled holder so that unbind can clear the same fields.
   */
  protected static class HolderUnbinder<T extends BuyCarAddressAdapter.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The address text comes from the view with id tv_car_name, which matches the Holder's
      // annotation for mTvAddress.
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvAddress'", TextView.class);
      target.mFlCheck = finder.findRequiredViewAsType(source, R.id.fl_check, "field 'mFlCheck'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, since target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvAddress = null;
      target.mFlCheck = null;

      this.target = null;
    }
  }
}
