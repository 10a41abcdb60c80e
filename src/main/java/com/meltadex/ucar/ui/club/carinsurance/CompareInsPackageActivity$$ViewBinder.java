/*
 * Binds the activity's eight view fields to views looked up by id in the given source, and clears
 * them again on unbind. bind does its work by building an ActivityUnbinder, whose constructor does
 * every lookup at once. The returned Unbinder keeps the target until unbind nulls each field and
 * drops the reference.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.NoScrollViewPager;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;

public class CompareInsPackageActivity$$ViewBinder<T extends CompareInsPackageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen now, in the unbinder's constructor. findRequiredViewAsType fails right
    // away on a missing or wrongly typed view, and the quoted string names the field in that
    // error.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends CompareInsPackageActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.com_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
      target.mRlLoading = finder.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
      target.xuanzhuan = finder.findRequiredViewAsType(source, R.id.xuanzhuan, "field 'xuanzhuan'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a second unbind throws instead
      // of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mTabLayout = null;
      target.mTvTitle = null;
      target.mViewPager = null;
      target.mRlLoading = null;
      target.xuanzhuan = null;

      // Dropping the reference releases the activity and makes any later unbind call fail the
      // check above.
      this.target = null;
    }
  }
}
