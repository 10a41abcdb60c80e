/*
 * Binds the views of a BuyCarModelsActivity into its fields by resource id and routes taps on the
 * back view to its back() method. bind() only builds the unbinder; its constructor does the
 * lookups, and unbind() undoes them. The unbinder keeps the target between the two calls, so
 * unbind() must follow bind() and may run only once.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyCarModelsActivity$$ViewBinder<T extends com.meltadex.ucar.ui.club.buycar.BuyCarModelsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BuyCarModelsUnbinder<>(target, finder, source);
  }

  protected static class BuyCarModelsUnbinder<T extends com.meltadex.ucar.ui.club.buycar.BuyCarModelsActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected BuyCarModelsUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is missing or the view is not of the requested
      // class; the quoted text names the field or method in that error.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mIvCarIcon = finder.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mIvCarIcon'", ImageView.class);
      target.mTvCarSeries = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvCarSeries'", TextView.class);
      target.mLvSeries = finder.findRequiredViewAsType(source, R.id.lv_car_series, "field 'mLvSeries'", ListView.class);
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      // The debouncing listener drops taps that arrive together, so back() runs once per burst of
      // taps.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() finds target already nulled and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mIvCarIcon = null;
      target.mTvCarSeries = null;
      target.mLvSeries = null;

      // Removing the listener drops the anonymous class, which holds a reference to the target.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
