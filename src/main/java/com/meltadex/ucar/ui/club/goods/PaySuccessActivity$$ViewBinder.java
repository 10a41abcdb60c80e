/*
 * Binds the five views PaySuccessActivity uses from its layout: the back and right frames, the
 * title text, the right-hand text and the look-order text. The constructor looks each one up by id
 * and writes it into the target's matching field. unbind nulls all five fields and releases the
 * target, so none of these views stays reachable through the activity afterwards.
 */
package com.meltadex.ucar.ui.club.goods;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends PaySuccessActivity> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      // The view with id tv_right is stored in the field mTvFinish.
      target.mTvFinish = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvFinish'", TextView.class);
      target.mTvLook = finder.findRequiredViewAsType(source, R.id.tv_look_order, "field 'mTvLook'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws, because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mTvFinish = null;
      target.mTvLook = null;

      this.target = null;
    }
  }
}
