/*
 * Binds the four view fields of a WelfareActivity by id and clears them again on unbind. bind only
 * creates a ViewUnbinder, whose constructor does every lookup from the given source through the
 * Finder; the unbinder keeps the target until unbind nulls its fields.
 */
package com.meltadex.ucar.ui.club.activities;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class WelfareActivity$$ViewBinder<T extends WelfareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new WelfareActivity$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends WelfareActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType fails when the id is missing or has
      // another view type, and the quoted field name goes into its message.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one nulls target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
