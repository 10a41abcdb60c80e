/*
 * Binds MyOrderActivity's back and right frames, its title, the right-hand icon, the segment tab
 * layout and the view pager into its fields. Unlike the other binders, it sets no click listeners,
 * because the activity attaches its own in initViews. unbind nulls all six fields and drops the
 * target, and a second call throws.
 */
package com.meltadex.ucar.ui.club.goods;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.NoScrollViewPager;
import com.meltadex.ucar.widget.tablayout.SegmentTabLayout;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MyOrderActivityUnbinder<>(target, finder, source);
  }

  protected static class MyOrderActivityUnbinder<T extends MyOrderActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    protected MyOrderActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the layout lacks the id or the view found there is not of the given
      // class, so a layout change that breaks a binding shows up as soon as the activity is bound.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mTablayout = finder.findRequiredViewAsType(source, R.id.tl_goods, "field 'mTablayout'", SegmentTabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mTablayout = null;
      target.mViewPager = null;

      this.target = null;
    }
  }
}
