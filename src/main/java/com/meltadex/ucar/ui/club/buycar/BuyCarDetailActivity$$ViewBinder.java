/*
 * Binds BuyCarDetailActivity's background image and pager by id, and makes the fl_back view call
 * back() through ButterKnife's debouncing click listener. The back view is kept so unbind can
 * remove that listener as well as null the fields; a second unbind throws IllegalStateException.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyCarDetailActivity$$ViewBinder<T extends BuyCarDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DetailUnbinder<>(target, finder, source);
  }

  protected static class DetailUnbinder<T extends BuyCarDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener set below.
     */
    private View backButtonView;

    protected DetailUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", android.widget.ImageView.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", android.support.v4.view.ViewPager.class);
      View view;
      view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backButtonView = view;
      // Clicks that come before the main thread has reset this debouncing listener are ignored, so
      // rapid taps do not call back() repeatedly.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBg = null;
      target.mViewPager = null;

      backButtonView.setOnClickListener(null);
      backButtonView = null;

      this.target = null;
    }
  }
}
