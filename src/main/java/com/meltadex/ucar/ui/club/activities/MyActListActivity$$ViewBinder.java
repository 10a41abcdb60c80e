/*
 * Binds MyActListActivity's toolbar, title text and SuperRecyclerView by id into the activity's
 * fields, and wires the fl_back frame to the activity's back method through a debouncing click
 * listener. unbind nulls those fields, detaches the listener and clears target, so a second call
 * throws IllegalStateException.
 */
package com.meltadex.ucar.ui.club.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MyActListActivity$$ViewBinder<T extends MyActListActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ListUnbinder<>(target, finder, source);
  }

  protected static class ListUnbinder<T extends MyActListActivity> implements Unbinder {
    protected T target;
    /**
     * This is the only view that gets a listener, and it is kept so that unbind can remove that
     * listener.
     */
    private View backView;

    protected ListUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mToolbar =
          finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mTvTitle =
          finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView =
          finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'",
              SuperRecyclerView.class);

      // Throws if fl_back is missing from the layout; clicks repeated in quick succession are
      // dropped.
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.back();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target serves as the marker that bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mTvTitle = null;
      target.mRecyclerView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
