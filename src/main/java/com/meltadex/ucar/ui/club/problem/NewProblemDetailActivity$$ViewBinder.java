/*
 * Binds the activity's five view fields to views found by id in the given source, and releases
 * them again. bind hands the work to ActivityUnbinder. Its constructor does every lookup through
 * the Finder, and its unbind sets those same fields back to null.
 */
package com.meltadex.ucar.ui.club.problem;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class NewProblemDetailActivity$$ViewBinder<T extends NewProblemDetailActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends NewProblemDetailActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of the wrong type fails here. The
      // quoted field name only feeds that failure's message.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
      target.mBtnAnswer = finder.findRequiredViewAsType(source, R.id.btn_my_answer, "field 'mBtnAnswer'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bind can be undone only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mTvTitle = null;
      target.mFlBack = null;
      target.superRecyclerView = null;
      target.mBtnAnswer = null;

      this.target = null;
    }
  }
}
