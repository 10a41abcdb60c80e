/*
 * Connects LeftSlideMenuFragment's six tab views for ButterKnife. bind returns an unbinder whose
 * constructor assigns each field from the layout and whose unbind clears them again. Every lookup
 * is required, so a layout missing any of the six ids fails at bind time instead of leaving a null
 * field.
 */
package com.meltadex.ucar.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class LeftSlideMenuFragment$$ViewBinder<T extends LeftSlideMenuFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new LeftSlideMenuUnbinder<>(target, finder, source);
  }

  protected static class LeftSlideMenuUnbinder<T extends LeftSlideMenuFragment> implements Unbinder {
    protected T target;

    protected LeftSlideMenuUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted description only goes into the error message raised when that id is not found.
      target.mTvLeft = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mLlLeftPhoto = finder.findRequiredViewAsType(source, R.id.ll_left_photo, "field 'mLlLeftPhoto'", LinearLayout.class);
      target.mLlRightPhoto = finder.findRequiredViewAsType(source, R.id.ll_right_photo, "field 'mLlRightPhoto'", LinearLayout.class);
    }

    /**
     * target is nulled last, so a repeated unbind stops at the guard instead of touching the
     * fields again.
     */
    @Override public void unbind() {
      if (target == null) {
        return;
      }
      target.mTvLeft = null;
      target.mTvRight = null;
      target.mIvLeft = null;
      target.mIvRight = null;
      target.mLlLeftPhoto = null;
      target.mLlRightPhoto = null;
      target = null;
    }
  }
}
