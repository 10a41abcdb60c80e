/*
 * Connects EngineerListActivity to its layout. bind looks up the back button, title and list views
 * by id in source and stores them in the target's fields, and unbind later sets those fields back
 * to null. Each lookup fails if the view is absent or of another type, and the quoted field name
 * goes into that error.
 */
package com.meltadex.ucar.ui.club.problem;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EngineerListActivity$$ViewBinder<T extends EngineerListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UnbinderImpl<>(target, finder, source);
  }

  protected static class UnbinderImpl<T extends EngineerListActivity> implements Unbinder {
    protected T target;

    protected UnbinderImpl(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so bindings are cleared once only.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
