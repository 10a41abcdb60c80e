/*
 * Looks up the fragment's SuperRecyclerView by id in the given source through the Finder when bind
 * is called, and returns an unbinder that later nulls that field. A second unbind call throws,
 * because the stored target is cleared on the first.
 */
package com.meltadex.ucar.ui.fragment.tab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EntertainFragment$$ViewBinder<T extends EntertainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new EntertainFragment$$ViewBinder.FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends EntertainFragment> implements Unbinder {
    protected T target;


    protected FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's required lookup throws if the id is missing or the view is not a
      // SuperRecyclerView.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }


    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;

      this.target = null;
    }
  }

}
