/*
 * Butter Knife view binding for the forecast list activity: bind returns a ViewUnbinder whose
 * constructor finds three required views in source and stores them in the activity's fields, and
 * whose unbind clears those fields again.
 */
package com.meltadex.ucar.ui.club.forecast;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ForeCastListActivity$$ViewBinder<T extends ForeCastListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends ForeCastListActivity>
      implements
      Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

      // Each lookup fails at bind time if the id is absent from the layout or the view is not of
      // the requested class.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mRecyclerView = null;

      // Clearing the target makes a second unbind call hit the exception above.
      this.target = null;
    }
  }
}
