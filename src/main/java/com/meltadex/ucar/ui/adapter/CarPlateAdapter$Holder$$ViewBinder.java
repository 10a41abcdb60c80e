/*
 * Binds a CarPlateAdapter.Holder's car icon and car name views from a row view, and clears them on
 * unbind. The unbinder returned by bind does the lookups in its constructor and keeps the holder
 * until unbind.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CarPlateAdapter$Holder$$ViewBinder<T extends CarPlateAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CarPlateHolderUnbinder<>(target, finder, source);
  }

  protected static class CarPlateHolderUnbinder<T extends CarPlateAdapter.Holder> implements Unbinder {
    protected T target;

    protected CarPlateHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required and throw, naming the field, if the id is missing or the view
      // class differs.
      target.mIvCarIcon = finder.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mIvCarIcon'", ImageView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, since target is null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvCarIcon = null;
      target.mTvCarName = null;

      this.target = null;
    }
  }
}
