/*
 * Binds a CarSeriesAdapter.Holder's series name, car id label, check frame and check image from a
 * row view, and clears them on unbind. bind gives back an unbinder that runs every lookup in its
 * constructor and holds the holder until unbind nulls all four fields.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CarSeriesAdapter$Holder$$ViewBinder<T extends CarSeriesAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CarSeriesHolderUnbinder<>(target, finder, source);
  }

  protected static class CarSeriesHolderUnbinder<T extends CarSeriesAdapter.Holder> implements Unbinder {
    protected T target;

    protected CarSeriesHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The series name comes from the view with id tv_car_name. Each lookup is required and
      // throws, naming the field, if the view is missing or of another class.
      target.mTvCarSeries = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarSeries'", TextView.class);
      target.mTvCarId = finder.findRequiredViewAsType(source, R.id.tv_car_id, "field 'mTvCarId'", TextView.class);
      target.mFlCheck = finder.findRequiredViewAsType(source, R.id.fl_check, "field 'mFlCheck'", FrameLayout.class);
      target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeat unbind throws, because target was cleared the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvCarSeries = null;
      target.mTvCarId = null;
      target.mFlCheck = null;
      target.mIvCheck = null;

      this.target = null;
    }
  }
}
