/*
 * Binds seven views of the service-steps screen into the activity's fields and clears them again.
 * bind creates the unbinder, whose constructor does every lookup at once. unbind nulls each field
 * and may run only once, because a second call throws.
 */
package com.meltadex.ucar.ui.club.service;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ServiceProcessActivity$$ViewBinder<T extends ServiceProcessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups happen inside this constructor, so the fields are filled as soon as bind
    // returns.
    return new ServiceProcessUnbinder<>(target, finder, source);
  }

  protected static class ServiceProcessUnbinder<T extends ServiceProcessActivity> implements Unbinder {
    protected T target;

    protected ServiceProcessUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType is used for each id, so a missing view or one of the wrong class
      // fails here, with the quoted field name in the message.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mLayout = finder.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
      target.mCheckBox = finder.findRequiredViewAsType(source, R.id.cb_btn, "field 'mCheckBox'", CheckBox.class);
      target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call stops here instead of doing the
      // work twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mLayout = null;
      target.mCheckBox = null;
      target.mLlBottom = null;

      // Dropping the reference is both the "already cleared" marker checked above and what
      // releases the activity.
      this.target = null;
    }
  }
}
