/*
 * Binds ChangeCarActivity's title text, recycler view and back button to views found in the source
 * through ButterKnife's Finder. bind creates a BinderHolder. Its constructor assigns the target's
 * fields and attaches a debounced click listener that calls back(). unbind clears the same fields
 * and detaches that listener, so it relies on the constructor having finished.
 */
package com.meltadex.ucar.ui.club.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ChangeCarActivity$$ViewBinder<T extends ChangeCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new BinderHolder<>(target, finder, source);
  }

  protected static class BinderHolder<T extends ChangeCarActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View backView;

    protected BinderHolder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);

      // The fl_back view is only looked up for the click handler; no field of the activity
      // receives it.
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
    }

    public void unbind() {
      T target = this.target;

      target.mTvTitle = null;
      target.mRecyclerView = null;

      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
