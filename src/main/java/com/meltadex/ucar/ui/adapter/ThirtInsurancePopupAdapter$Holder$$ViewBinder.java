package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class ThirtInsurancePopupAdapter$Holder$$ViewBinder<T extends ThirtInsurancePopupAdapter.Holder> implements c_2<T> {
  @Override public Unbinder a(b_2 finder, T target, Object source) {
    return new ThirtInsurancePopupHolderUnbinder<>(target, finder, source);
  }

  protected static class ThirtInsurancePopupHolderUnbinder<T extends ThirtInsurancePopupAdapter.Holder> implements Unbinder {
    protected T target;

    protected ThirtInsurancePopupHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mTvCarName = finder.a(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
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
