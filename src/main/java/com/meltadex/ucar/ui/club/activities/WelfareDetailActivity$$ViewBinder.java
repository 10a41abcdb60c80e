/*
 * Binds the views of WelfareDetailActivity for ButterKnife. bind creates a ViewUnbinder, whose
 * constructor looks up each required view by id in the source and assigns it to the matching field
 * of the activity. unbind sets every one of those fields back to null and drops the activity
 * reference, so it can run only once per bind.
 */
package com.meltadex.ucar.ui.club.activities;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.CountdownView;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;

public class WelfareDetailActivity$$ViewBinder<T extends WelfareDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Lookups happen in the ViewUnbinder constructor, so bind either returns with every field
    // filled or fails while building the unbinder.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends WelfareDetailActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The description string names the field in the error that ButterKnife raises when the id is
      // missing from the layout or the view has another type.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.com_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
      target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
      target.mFlKeFu = finder.findRequiredViewAsType(source, R.id.fl_kefu, "field 'mFlKeFu'", FrameLayout.class);
      target.mCountdownView = finder.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'mCountdownView'", CountdownView.class);
      target.mLlAction = finder.findRequiredViewAsType(source, R.id.ll_act_action, "field 'mLlAction'", LinearLayout.class);
      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
      target.mTvStatusStr = finder.findRequiredViewAsType(source, R.id.tv_status_str, "field 'mTvStatusStr'", TextView.class);
      target.mTvAction = finder.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder finds target already null and throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTabLayout = null;
      target.mRecyclerView = null;
      target.mLlBottom = null;
      target.mFlKeFu = null;
      target.mCountdownView = null;
      target.mLlAction = null;
      target.mIvIcon = null;
      target.mTvStatusStr = null;
      target.mTvAction = null;

      // Dropping the reference releases the activity and marks this unbinder as used.
      this.target = null;
    }
  }
}
