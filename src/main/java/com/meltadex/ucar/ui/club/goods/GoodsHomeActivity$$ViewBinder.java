/*
 * Binds the parts-shop home screen's list field and its back and to-top click handlers to views
 * found through a ButterKnife Finder. All lookups happen in the unbinder's constructor and are
 * required, so a missing id fails during binding. The unbinder keeps the target and both clickable
 * views so that unbind can detach the listeners and null the list field.
 */
package com.meltadex.ucar.ui.club.goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GoodsHomeActivity$$ViewBinder<T extends GoodsHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GoodsHomeUnbinder<>(target, finder, source);
  }

  protected static class GoodsHomeUnbinder<T extends GoodsHomeActivity> implements Unbinder {
    protected T target;

    private View viewToTop;

    private View viewBack;

    protected GoodsHomeUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      viewToTop = finder.findRequiredView(source, R.id.iv_to_top, "method 'toTop'");
      // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
      // scrolls.
      viewToTop.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.toTop();
        }
      });
      viewBack = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
      viewBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;

      // Listeners are removed before the references are dropped, so the views stop calling into an
      // unbound activity.
      viewToTop.setOnClickListener(null);
      viewToTop = null;
      viewBack.setOnClickListener(null);
      viewBack = null;

      this.target = null;
    }
  }
}
