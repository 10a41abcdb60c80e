/*
 * Binds the goods-for-car screen's title, horizontal scroll strip, tab layout and list fields, and
 * its back and to-top click handlers, to views found through a ButterKnife Finder. bind creates an
 * unbinder whose constructor does every lookup at once. The unbinder keeps the target and the two
 * clickable views so that unbind can detach their listeners and null the fields. Each lookup is a
 * required one, so a missing view id fails during binding rather than later.
 */
package com.meltadex.ucar.ui.club.goods;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GoodsForCarActivity$$ViewBinder<T extends GoodsForCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GoodsForCarUnbinder<>(target, finder, source);
  }

  protected static class GoodsForCarUnbinder<T extends GoodsForCarActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the to-top click listener.
     */
    private View viewToTop;

    private View viewBack;

    protected GoodsForCarUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'mScrollView'", HorizontalScrollView.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.com_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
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
      viewBack = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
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
      // unbind nulls target at its end, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mScrollView = null;
      target.mTabLayout = null;
      target.mRecyclerView = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into an unbound activity.
      viewToTop.setOnClickListener(null);
      viewToTop = null;
      viewBack.setOnClickListener(null);
      viewBack = null;

      this.target = null;
    }
  }
}
