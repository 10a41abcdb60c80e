/*
 * Copies twelve views of the car-list layout into a MyCarListActivity's fields and clears them
 * again on unbind. bind only creates a MyCarListBinding; its constructor does every lookup by id
 * and casts each view to its field's type. No click listeners are attached here, so the activity
 * wires its own clicks after binding, and unbind has only fields to null, not listeners to remove.
 * The binding holds the activity until unbind, which nulls each field in the same order and then
 * drops the reference.
 */
package com.meltadex.ucar.ui.setting;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.magicindicator.MagicIndicator;

public class MyCarListActivity$$ViewBinder<T extends MyCarListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MyCarListBinding<>(target, finder, source);
  }

  protected static class MyCarListBinding<T extends MyCarListActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup must find its id and match the stated class; ButterKnife throws otherwise, so
     * any layout change to these views must keep both the id and the type.
     */
    protected MyCarListBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mIvAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mIndicator'", MagicIndicator.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
      target.mTvAddCar = finder.findRequiredViewAsType(source, R.id.tv_add_car, "field 'mTvAddCar'", TextView.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
      // mLlHaveData is filled from id ll_view, so that view in the layout must be a
      // RelativeLayout.
      target.mLlHaveData = finder.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlHaveData'", RelativeLayout.class);
      target.mRlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // After the first unbind target is null, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      target.mToolbar = null;
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mIvAdd = null;
      target.mIvDelete = null;
      target.mIndicator = null;
      target.mViewPager = null;
      target.mTvAddCar = null;
      target.mLlNoData = null;
      target.mLlBg = null;
      target.mLlHaveData = null;
      target.mRlBottom = null;

      this.target = null;
    }
  }
}
