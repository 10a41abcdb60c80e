/*
 * Connects HomeNearFragment to its layout for ButterKnife. bind returns an unbinder whose
 * constructor looks up the two required views and the locate button, and whose unbind releases
 * them. The constructor must run against an inflated layout, because each required lookup fails
 * when its id is absent.
 */
package com.meltadex.ucar.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.RecyclerViewPager;

public class HomeNearFragment$$ViewBinder<T extends HomeNearFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new HomeNearUnbinder<>(target, finder, source);
  }

  protected static class HomeNearUnbinder<T extends HomeNearFragment> implements Unbinder {
    protected T target;

    private View findMeView;

    protected HomeNearUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mRlView =
          finder.findRequiredViewAsType(source, R.id.rl_view, "field 'mRlView'", RelativeLayout.class);
      target.mViewPager =
          finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mViewPager'", RecyclerViewPager.class);
      findMeView = finder.findRequiredView(source, R.id.iv_find_me, "method 'findMe'");
      // Clicks on iv_find_me reach findMe through a debouncing listener, so a quick burst of taps
      // runs it once.
      findMeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.findMe();
        }
      });
    }

    /**
     * Because target is cleared at the end, a second call stops at this guard and returns
     * immediately.
     */
    @Override public void unbind() {
      if (target == null) {
        return;
      }
      target.mRlView = null;
      target.mViewPager = null;
      findMeView.setOnClickListener(null);
      findMeView = null;
      target = null;
    }
  }
}
