/*
 * Looks up the recycler view and the no-data text view by id in the source, casts each to its type
 * and stores it on the fragment. bind returns an Unbinder that later resets both fields to null.
 * Binding fails when either view is absent.
 */
package com.meltadex.ucar.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class NewAroundUserListFragment$$ViewBinder<T extends NewAroundUserListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new NewAroundUserListFragment$$ViewBinder.FragmentUnbinder(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends com.meltadex.ucar.ui.fragment.NewAroundUserListFragment> implements Unbinder {
    protected T target;

    protected FragmentUnbinder(final T target, final Finder finder, final Object source) {
      this.target = target;

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      target.mTvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind clears target last, so calling it again finds null and throws rather than unbinding
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mTvNoData = null;

      this.target = null;
    }
  }
}
