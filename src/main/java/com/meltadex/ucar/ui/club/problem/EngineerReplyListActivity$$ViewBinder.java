/*
 * Connects EngineerReplyListActivity to its layout. bind finds the toolbar, back button, title,
 * list and action text by id in source and stores them in the target's fields. unbind nulls the
 * same five fields and drops the target. Each lookup fails when the view is missing or has another
 * type, naming the field in the error.
 */
package com.meltadex.ucar.ui.club.problem;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EngineerReplyListActivity$$ViewBinder<T extends EngineerReplyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UnbinderImpl<>(target, finder, source);
  }

  protected static class UnbinderImpl<T extends EngineerReplyListActivity> implements Unbinder {
    protected T target;

    protected UnbinderImpl(T target, Finder finder, Object source) {
      this.target = target;

      target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
      target.mTvAction = finder.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, since the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolBar = null;
      target.mFlBack = null;
      target.mTvTitle = null;
      target.superRecyclerView = null;
      target.mTvAction = null;

      this.target = null;
    }
  }
}
