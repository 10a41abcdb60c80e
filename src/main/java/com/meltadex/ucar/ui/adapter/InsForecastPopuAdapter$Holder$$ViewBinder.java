package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

/**
 * Binds the Holder's text view from R.id.tv_car_name, the id found in item_club_car.
 */
public class InsForecastPopuAdapter$Holder$$ViewBinder<T extends InsForecastPopuAdapter.Holder> implements c_2<T> {
  @Override
  public Unbinder a(final b_2 finder, final T target, Object source) {
    return new InsForecastPopuHolderUnbinder<>(target, finder, source);
  }

  protected static class InsForecastPopuHolderUnbinder<T extends InsForecastPopuAdapter.Holder> implements Unbinder {
    protected T target;

    protected InsForecastPopuHolderUnbinder(T target, b_2 finder, Object source) {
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
