/*
 * Looks up the title text view and recycler view by id in the given source and stores them in the
 * target activity's fields. It also wires the back view so that a click calls the activity's back
 * method. The returned unbinder holds the target and the back view. unbind clears the fields,
 * removes the click listener and drops the target, so a second unbind throws.
 */
package com.meltadex.ucar.ui.setting.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class AppointShopActivity$$ViewBinder<T extends AppointShopActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new AppointShopUnbinder<>(target, finder, source);
  }

  protected static class AppointShopUnbinder<T extends AppointShopActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected AppointShopUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      // The back view is kept in a field so that unbind can remove its listener.
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mRecyclerView = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
