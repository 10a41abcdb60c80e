/*
 * Binds the single car-name TextView of a ThirtInsurancePopupAdapter row into its Holder and
 * releases it again. bind creates an unbinder whose constructor looks up tv_car_name as a required
 * TextView. unbind clears that field and the stored holder.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ThirtInsurancePopupAdapter$Holder$$ViewBinder<T extends ThirtInsurancePopupAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ThirtInsurancePopupHolderUnbinder<>(target, finder, source);
  }

  protected static class ThirtInsurancePopupHolderUnbinder<T extends ThirtInsurancePopupAdapter.Holder> implements Unbinder {
    protected T target;

    protected ThirtInsurancePopupHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds no target and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvCarName = null;

      this.target = null;
    }
  }
}
