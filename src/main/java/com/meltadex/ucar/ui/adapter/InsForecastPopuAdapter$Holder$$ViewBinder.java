/*
 * Attaches an InsForecastPopuAdapter.Holder to its row view by finding the car-name TextView in
 * the source; unbind clears it once and rejects a second call.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class InsForecastPopuAdapter$Holder$$ViewBinder<T extends InsForecastPopuAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InsForecastPopuHolderUnbinder<>(target, finder, source);
  }

  protected static class InsForecastPopuHolderUnbinder<T extends InsForecastPopuAdapter.Holder> implements Unbinder {
    protected T target;

    protected InsForecastPopuHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The row layout must hold a TextView with the id tv_car_name, or this lookup fails.
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvCarName = null;

      this.target = null;
    }
  }
}
