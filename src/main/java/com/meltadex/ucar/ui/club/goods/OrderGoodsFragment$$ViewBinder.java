/*
 * Binds the fragment's recycler view field from the view hierarchy and clears it again on unbind.
 * bind creates one BoundFragmentUnbinder per call, which does the lookup in its constructor and
 * holds the target until unbind.
 */
package com.meltadex.ucar.ui.club.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class OrderGoodsFragment$$ViewBinder<T extends OrderGoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new BoundFragmentUnbinder<>(target, finder, source);
  }

  protected static class BoundFragmentUnbinder<T extends OrderGoodsFragment> implements Unbinder {
    protected T target;

    protected BoundFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup is required, so a layout without this id fails at bind time instead of leaving
      // the field null.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because target was nulled by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
