/*
 * Fills and clears the four view fields of a CompanyHolder. bind hands the work to a ViewUnbinder,
 * whose constructor looks up each view by id in source and casts it to LinearLayout, ImageView or
 * TextView. unbind nulls the same four fields and then its own target.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class CompanyHolder$$ViewBinder<T extends CompanyHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
      Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends CompanyHolder> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
      target.mIvLogo = finder.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mIvLogo'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_ins_company_name, "field 'mTvName'", TextView.class);
      target.mTvPercent = finder.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Once target is null the bindings count as cleared, so calling unbind twice throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlBg = null;
      target.mIvLogo = null;
      target.mTvName = null;
      target.mTvPercent = null;

      this.target = null;
    }
  }
}
