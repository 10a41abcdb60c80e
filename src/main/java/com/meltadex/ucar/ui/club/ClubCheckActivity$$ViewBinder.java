/*
 * Connects the five views of the club check screen to the activity's fields and disconnects them
 * again. bind returns a FieldBinder whose constructor looks up each view by id in source and casts
 * it to the declared widget type. The field name is used in the error for a missing view. unbind
 * nulls the same fields.
 */
package com.meltadex.ucar.ui.club;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ClubCheckActivity$$ViewBinder<T extends ClubCheckActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ClubCheckActivity$$ViewBinder.FieldBinder<T>(target, finder, source);
  }

  protected static class FieldBinder<T extends ClubCheckActivity> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvBuyCar = finder.findRequiredViewAsType(source, R.id.tv_buy_car, "field 'mTvBuyCar'", TextView.class);
      target.mTvWantCar = finder.findRequiredViewAsType(source, R.id.tv_want_car, "field 'mTvWantCar'", TextView.class);
      target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing the target makes a repeated unbind fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvBuyCar = null;
      target.mTvWantCar = null;
      target.mBtnNext = null;

      this.target = null;
    }
  }
}
