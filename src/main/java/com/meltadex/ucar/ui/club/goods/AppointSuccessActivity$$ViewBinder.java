/*
 * Assigns AppointSuccessActivity's seven package-private view fields from views found by id, and
 * clears them on unbind. bind delegates to the unbinder, whose constructor does every lookup at
 * once. unbind nulls the fields and then its own target reference.
 */
package com.meltadex.ucar.ui.club.goods;

import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class AppointSuccessActivity$$ViewBinder<T extends AppointSuccessActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AppointSuccessUnbinder<T>(target, finder, source);
  }

  protected static class AppointSuccessUnbinder<T extends AppointSuccessActivity> implements
      Unbinder {
    protected T target;

    protected AppointSuccessUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing view or a view of a different class fails at once
      // and the message names the field. tv_look_order is assigned to mTvLook.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
      // cv_action has to be a support CardView to match the field type.
      target.mCvAction = finder.findRequiredViewAsType(source, R.id.cv_action, "field 'mCvAction'", CardView.class);
      target.mTvLook = finder.findRequiredViewAsType(source, R.id.tv_look_order, "field 'mTvLook'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mFlRight = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvIntro = null;
      target.mCvAction = null;
      target.mTvLook = null;

      this.target = null;
    }
  }
}
