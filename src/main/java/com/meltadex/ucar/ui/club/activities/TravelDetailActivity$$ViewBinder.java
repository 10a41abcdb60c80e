/*
 * Binds TravelDetailActivity's SuperRecyclerView and its back and more ImageViews by id into the
 * activity's fields. No click listeners are attached here, so the activity wires its own. unbind
 * nulls the three fields and clears target, so calling it twice throws IllegalStateException.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class TravelDetailActivity$$ViewBinder<T extends TravelDetailActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new TravelUnbinder<>(target, finder, source);
  }

  protected static class TravelUnbinder<T extends TravelDetailActivity> implements Unbinder {
    protected T target;

    protected TravelUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if a view is missing or is not of the given class, and names
      // the field in the message.
      target.mRecyclerView =
          finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'",
              SuperRecyclerView.class);
      target.mIvBack =
          finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
      target.mIvMore =
          finder.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mIvBack = null;
      target.mIvMore = null;

      this.target = null;
    }
  }
}
