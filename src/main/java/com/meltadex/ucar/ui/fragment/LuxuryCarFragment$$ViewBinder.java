/*
 * Looks up the fragment's recycler view and its no-data container by id in the source, casts each
 * to its type and stores it in the fragment's field. bind returns an Unbinder that later sets both
 * fields back to null. Binding fails if either view is missing from the layout.
 */
package com.meltadex.ucar.ui.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class LuxuryCarFragment$$ViewBinder<T extends LuxuryCarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new LuxuryCarFragment$$ViewBinder.FragmentUnbinder(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends com.meltadex.ucar.ui.fragment.LuxuryCarFragment> implements Unbinder {
    protected T target;

    protected FragmentUnbinder(final T target, final Finder finder, final Object source) {
      this.target = target;

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind clears target as its last step, so a second unbind finds it null and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mLlNoData = null;

      this.target = null;
    }
  }
}
