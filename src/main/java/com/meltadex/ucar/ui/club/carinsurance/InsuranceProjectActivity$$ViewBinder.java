/*
 * Binds InsuranceProjectActivity's five view fields to the layout through ButterKnife. bind
 * returns a BoundViews whose constructor does the lookups; each lookup throws if its id is missing
 * or the view has another type. unbind nulls the fields and throws if it is called a second time.
 * No click handlers are bound here, because the activity sets its own listeners.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class InsuranceProjectActivity$$ViewBinder<T extends InsuranceProjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InsuranceProjectActivity$$ViewBinder.BoundViews<>(target, finder, source);
  }

  protected static class BoundViews<T extends InsuranceProjectActivity> implements Unbinder {
    protected T target;

    protected BoundViews(final T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mFlSure = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlSure'", FrameLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mFlSure = null;
      target.mRecyclerView = null;

      // Clearing target is what makes a repeated unbind fail the null check.
      this.target = null;
    }
  }
}
