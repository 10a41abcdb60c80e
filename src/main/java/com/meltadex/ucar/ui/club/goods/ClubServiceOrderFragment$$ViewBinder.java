/*
 * Binds ClubServiceOrderFragment's list and empty-state views by id and clears them again. All
 * lookups run in the unbinder's constructor; unbind nulls both fields and then its own target.
 */
package com.meltadex.ucar.ui.club.goods;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ClubServiceOrderFragment$$ViewBinder<T extends ClubServiceOrderFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ClubServiceOrderUnbinder<T>(target, finder, source);
  }

  protected static class ClubServiceOrderUnbinder<T extends ClubServiceOrderFragment> implements
      Unbinder {
    protected T target;

    protected ClubServiceOrderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required, typed lookups: the source must contain recycle_view as a SuperRecyclerView and
      // ll_no_data as a LinearLayout.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this check because the first one nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mLlNoData = null;

      this.target = null;
    }
  }
}
