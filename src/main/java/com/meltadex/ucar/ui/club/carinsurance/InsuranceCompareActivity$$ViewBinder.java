/*
 * Binds the activity's five view fields to views looked up by resource id, and clears them again
 * on unbind. bind hands the target, finder and source to InsuranceCompareUnbinder, whose
 * constructor does every lookup at once, so the fields are set before bind returns. unbind nulls
 * them and may run only once.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class InsuranceCompareActivity$$ViewBinder<T extends InsuranceCompareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InsuranceCompareUnbinder<>(target, finder, source);
  }

  protected static class InsuranceCompareUnbinder<T extends InsuranceCompareActivity> implements Unbinder {
    protected T target;

    protected InsuranceCompareUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing view makes binding fail, and the quoted field name
      // identifies which field it was.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target marks this binder as spent, so a second unbind call throws here instead of
      // nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
