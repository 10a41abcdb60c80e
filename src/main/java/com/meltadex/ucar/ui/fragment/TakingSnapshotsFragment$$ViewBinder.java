/*
 * Links the snapshot fragment's recycler view field to the view with id recycle_view and clears
 * that field again later. bind returns an unbinder whose constructor does the lookup right away.
 * unbind may run only once per binding, because it nulls its target.
 */
package com.meltadex.ucar.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class TakingSnapshotsFragment$$ViewBinder<T extends TakingSnapshotsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends TakingSnapshotsFragment> implements Unbinder {
    protected T target;

    protected FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup is required, so a layout without recycle_view fails at bind time instead of
      // leaving the field null.
      target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already nulled and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.superRecyclerView = null;

      this.target = null;
    }
  }
}
