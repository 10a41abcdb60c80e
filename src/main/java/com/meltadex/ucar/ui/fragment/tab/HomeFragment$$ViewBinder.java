/*
 * Butter Knife binder for HomeFragment. bind() builds a BoundViews, which looks up the title row
 * and the list by id in the source and stores them on the fragment, throwing if either is missing
 * or has another type. unbind() clears both fields and then its own target, so a second unbind
 * throws.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BoundViews<>(target, finder, source);
  }

  protected static class BoundViews<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * The target is kept so that unbind can null the same fragment's fields later.
     */
    protected BoundViews(T target, Finder finder, Object source) {
      this.target = target;

      target.mLlTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlTitle = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
