/*
 * Connects ServiceHomeActivity's toolbar, title, back button and list fields to the layout through
 * ButterKnife. bind creates a ServiceHomeUnbinder, whose constructor looks up each required view
 * by id with a type check. unbind nulls the four fields and forgets the activity, and it throws
 * IllegalStateException if called again.
 */
package com.meltadex.ucar.ui.club.service;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ServiceHomeActivity$$ViewBinder<T extends com.meltadex.ucar.ui.club.service.ServiceHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ServiceHomeActivity$$ViewBinder.ServiceHomeUnbinder<>(target, finder, source);
  }

  protected static class ServiceHomeUnbinder<T extends com.meltadex.ucar.ui.club.service.ServiceHomeActivity> implements Unbinder {
    protected T target;

    protected ServiceHomeUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a view of another type fails during construction, labelled with the quoted
      // field name.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mRecycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mTvTitle = null;
      target.mFlBack = null;
      target.mRecycleView = null;

      // A null target marks these bindings as cleared, which the check in unbind relies on.
      this.target = null;
    }
  }
}
