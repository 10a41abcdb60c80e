/*
 * Connects a ProductParamsAdapter.Holder to its row through ButterKnife. The unbinder's
 * constructor finds the title and description TextViews in the source and stores them in the
 * holder. unbind nulls both fields and then its own target, so a second unbind throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ProductParamsAdapter$Holder$$ViewBinder<T extends ProductParamsAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ProductParamsHolderUnbinder<>(target, finder, source);
  }

  protected static class ProductParamsHolderUnbinder<T extends ProductParamsAdapter.Holder>
      implements Unbinder {
    protected T target;

    protected ProductParamsHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The lookup fails when tv_title or tv_desc is absent or is not a TextView, and the message
      // names the field.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a repeated unbind after target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvDesc = null;

      this.target = null;
    }
  }
}
