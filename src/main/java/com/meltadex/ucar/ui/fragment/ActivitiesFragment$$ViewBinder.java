/*
 * Binds the fragment's recycler view field from the inflated layout and clears it again on unbind.
 */
package com.meltadex.ucar.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ActivitiesFragment$$ViewBinder<T extends ActivitiesFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target until unbind so the bound field can be nulled, and the reference is dropped
   * afterwards.
   */
  protected static class FragmentUnbinder<T extends ActivitiesFragment> implements Unbinder {
    protected T target;

    protected FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Looks the view up under super_recycle_view. The field name string is passed along for the
      // finder's required-view failure message.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      // Clears the view first, then the target, so a second unbind call would fail on the null
      // target.
      target.mRecyclerView = null;
      target = null;
    }
  }
}
