/*
 * Connects a GroupManageMessageActivity to its layout. bind builds an unbinder whose constructor
 * fills mTvTitle and mRecycleView and routes taps on the back view to back(). unbind clears them
 * again, and the fields stay null until bind has run.
 */
package com.meltadex.ucar.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GroupManageMessageActivity$$ViewBinder<T extends GroupManageMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GroupManageViewUnbinder<>(target, finder, source);
  }

  protected static class GroupManageViewUnbinder<T extends GroupManageMessageActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected GroupManageViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // Required lookups fail at bind time if the layout has no recycle_view of type
      // SuperRecyclerView.
      target.mRecycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mRecycleView = null;

      // The listener is detached before the view reference is dropped, so later taps cannot reach
      // the released activity.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
