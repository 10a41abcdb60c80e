/*
 * Binds the four views that CarOutColorActivity uses from its layout, and clears them again later.
 * bind returns an unbinder whose constructor looks up each view by id and assigns it directly to
 * the activity's package-visible field. unbind sets those fields back to null and drops the
 * target.
 */
package com.meltadex.ucar.ui.club;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CarOutColorActivity$$ViewBinder<T extends CarOutColorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CarOutColorUnbinder<>(target, finder, source);
  }

  protected static class CarOutColorUnbinder<T extends CarOutColorActivity> implements Unbinder {
    protected T target;

    protected CarOutColorUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails when the view is missing or has another type, and the quoted text
      // names the field in that error.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mGvCarColor = finder.findRequiredViewAsType(source, R.id.gv_car_color, "field 'mGvCarColor'", GridView.class);
      target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mGvCarColor = null;
      target.mBtnNext = null;

      this.target = null;
    }
  }
}
