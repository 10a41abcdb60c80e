/*
 * Connects the seven views of the car-name screen to the activity's fields and later disconnects
 * them. bind hands the work to a FieldBinder. Its constructor looks up each view by id in source
 * and casts it to the declared widget type. The quoted field name is used in the error raised when
 * a required view is missing. The FieldBinder keeps the target so that unbind can null the same
 * seven fields.
 */
package com.meltadex.ucar.ui.club;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ChooseCarNameActivity$$ViewBinder<T extends ChooseCarNameActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ChooseCarNameActivity$$ViewBinder.FieldBinder<T>(target, finder, source);
  }

  protected static class FieldBinder<T extends ChooseCarNameActivity> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mIvCarIcon = finder.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mIvCarIcon'", ImageView.class);
      target.mTvCarSeries = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvCarSeries'", TextView.class);
      target.mLvSeries = finder.findRequiredViewAsType(source, R.id.lv_car_series, "field 'mLvSeries'", ListView.class);
      target.mTvComplete = finder.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
      target.mTvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target reference is the binder's only state. Once it is cleared, a second unbind fails
      // here rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mIvCarIcon = null;
      target.mTvCarSeries = null;
      target.mLvSeries = null;
      target.mTvComplete = null;
      target.mTvCommit = null;

      this.target = null;
    }
  }
}
