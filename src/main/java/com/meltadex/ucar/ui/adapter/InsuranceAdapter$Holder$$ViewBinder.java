/*
 * Binds the six view fields of an InsuranceAdapter.Holder to views found by resource id under a
 * source object, and clears them again on unbind. bind does no lookups itself. It builds an
 * InnerUnbinder, whose constructor performs every lookup. The returned Unbinder keeps the target
 * until unbind runs, which may happen only once.
 */
package com.meltadex.ucar.ui.adapter;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class InsuranceAdapter$Holder$$ViewBinder<T extends InsuranceAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceAdapter.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and type-checked. If an id is missing or the view has another
      // type, findRequiredViewAsType fails and names the quoted field in its message. Lookups run
      // in order, so a failure leaves the fields assigned before it already set.
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvBuyTime = finder.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mTvBuyTime'", TextView.class);
      target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
      target.mCvCount = finder.findRequiredViewAsType(source, R.id.cv_count, "field 'mCvCount'", CardView.class);
      target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_project_count, "field 'mTvCount'", TextView.class);
      target.mIvArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled only after all six fields are cleared, so a second unbind reaches this
      // throw instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvAvatar = null;
      target.mTvBuyTime = null;
      target.mTvMoney = null;
      target.mCvCount = null;
      target.mTvCount = null;
      target.mIvArrow = null;

      this.target = null;
    }
  }
}
