/*
 * Binds WelfareUserActivity's title text and recycler view fields by view id, and wires a
 * debounced click on the back view to the activity's back method. bind only creates the unbinder,
 * whose constructor does every lookup; unbind later nulls those fields and detaches the listener.
 */
package com.meltadex.ucar.ui.club.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class WelfareUserActivity$$ViewBinder<T extends WelfareUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends WelfareUserActivity> implements Unbinder {
    protected T activity;

    private View backView;

    protected ViewUnbinder(final T activity, Finder finder, Object source) {
      this.activity = activity;

      // findRequiredViewAsType fails if the id is missing or the view has another type, and the
      // quoted text names the field in that error.
      activity.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      activity.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      // The back view is kept in a field so that unbind can remove its click listener.
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          activity.back();
        }
      });
    }

    @Override
    public void unbind() {
      T activity = this.activity;
      // A second unbind finds activity already null and throws, so the bindings can be cleared
      // only once.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");

      activity.mTvTitle = null;
      activity.mRecyclerView = null;

      backView.setOnClickListener(null);
      backView = null;

      this.activity = null;
    }
  }
}
