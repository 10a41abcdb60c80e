/*
 * Binds the friends list and its empty-state label into the fragment's fields, and nulls them on
 * unbind. There are no click bindings, so unbind has only fields to clear.
 */
package com.meltadex.ucar.ui.chat;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class FriendsFragment$$ViewBinder<T extends FriendsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FriendsFragmentUnbinder<>(target, finder, source);
  }

  protected static class FriendsFragmentUnbinder<T extends FriendsFragment> implements Unbinder {
    protected T target;

    protected FriendsFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups throw if the inflated view lacks the id, so the fragment's layout must
      // contain recycle_view and tv_no_data.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      target.mTvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding a second time throws, since target was cleared by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mTvNoData = null;

      this.target = null;
    }
  }
}
