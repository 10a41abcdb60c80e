/*
 * Binds MyVideoActivity's back button frame, title, RecyclerView and empty-state layout to its
 * fields by view id, and nulls them on unbind. The lookups happen in the unbinder's constructor,
 * so all four fields are set when bind returns.
 */
package com.meltadex.ucar.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MyVideoActivity$$ViewBinder<T extends MyVideoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MyVideoUnbinder<>(target, finder, source);
  }

  protected static class MyVideoUnbinder<T extends MyVideoActivity> implements Unbinder {
    protected T target;

    protected MyVideoUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // The RecyclerView is looked up by the id my_video, not by an id named after the field.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.my_video, "field 'recyclerView'", RecyclerView.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // unbind refuses to run when the unbinder holds no target, throwing IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.recyclerView = null;
      target.mLlNoData = null;
    }
  }
}
