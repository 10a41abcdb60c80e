/*
 * Binds the five views of a CarModelActivity layout to the activity's fields and clears them
 * again. bind hands off to an unbinder whose constructor does every lookup, so the fields are
 * filled as soon as bind returns. unbind later nulls the same fields and drops the unbinder's own
 * reference to the activity.
 */
package com.meltadex.ucar.ui.entertainment;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.NoScrollViewPager;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;

public class CarModelActivity$$ViewBinder<T extends CarModelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    return new CarModelViewUnbinder<>(target, finder, source);
  }

  protected static class CarModelViewUnbinder<T extends CarModelActivity> implements Unbinder {
    protected T target;

    protected CarModelViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
      // of the given class, so a layout missing any of these five ids cannot be bound.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.com_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of the first unbind, so a second call lands here and
      // throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTabLayout = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mViewPager = null;

      this.target = null;
    }
  }
}
