/*
 * Binds four views of a CarColorActivity into its fields by resource id and clears them on unbind.
 * The unbinder's constructor does every lookup and keeps the target until unbind() nulls it; after
 * that, another unbind() throws.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CarColorActivity$$ViewBinder<T extends com.meltadex.ucar.ui.club.buycar.CarColorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CarColorUnbinder<>(target, finder, source);
  }

  protected static class CarColorUnbinder<T extends com.meltadex.ucar.ui.club.buycar.CarColorActivity> implements Unbinder {
    protected T target;

    protected CarColorUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a mismatched view class makes the lookup throw, with the quoted field name
      // in the message. The btn_sure view is requested as a TextView.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mGvColor = finder.findRequiredViewAsType(source, R.id.gv_car_color, "field 'mGvColor'", GridView.class);
      target.mTvSure = finder.findRequiredViewAsType(source, R.id.btn_sure, "field 'mTvSure'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mGvColor = null;
      target.mTvSure = null;

      this.target = null;
    }
  }
}
