/*
 * Connects ServerLogisticsActivity's annotated view fields to its layout through ButterKnife. bind
 * builds a ServerLogisticsUnbinder, whose constructor looks up seven views by resource id and
 * casts each one to its field type. unbind later clears those same fields and drops the activity,
 * so each binding can be released once.
 */
package com.meltadex.ucar.ui.club.service;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ServerLogisticsActivity$$ViewBinder<T extends com.meltadex.ucar.ui.club.service.ServerLogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ServerLogisticsActivity$$ViewBinder.ServerLogisticsUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the activity from construction until unbind and treats a null target as the sign that
   * the bindings were already cleared.
   */
  protected static class ServerLogisticsUnbinder<T extends com.meltadex.ucar.ui.club.service.ServerLogisticsActivity> implements Unbinder {
    protected T target;

    protected ServerLogisticsUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another type fails here, and the
      // quoted field name labels that error.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
      target.mTvServerTitle = finder.findRequiredViewAsType(source, R.id.tv_server_title, "field 'mTvServerTitle'", TextView.class);
      target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", FrameLayout.class);
      target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", FrameLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind lands here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mViewPager = null;
      target.mTvServerTitle = null;
      target.mBtnLeft = null;
      target.mBtnRight = null;
      target.mListView = null;

      // Dropping the reference lets the activity be collected even if this unbinder is still held.
      this.target = null;
    }
  }
}
