/*
 * Binds the two views OrderReservationFragment uses, its SuperRecyclerView and its no-data
 * LinearLayout. It looks each one up by id in the source and writes it into the target's field;
 * unbind clears both fields and drops the target reference.
 */
package com.meltadex.ucar.ui.club.goods;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class OrderReservationFragment$$ViewBinder<T extends OrderReservationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends OrderReservationFragment> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted string names the field, so a failed lookup can report which binding was
      // missing.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mLlNoData = null;

      this.target = null;
    }
  }
}
