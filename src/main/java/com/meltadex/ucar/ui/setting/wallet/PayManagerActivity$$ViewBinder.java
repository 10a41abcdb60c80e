/*
 * Copies the seven views of the payment management layout into PayManagerActivity's fields and
 * clears them again. bind creates PayManagerUnbinder. Its constructor does each required lookup by
 * id and class through the Finder, and its unbind sets the same fields to null before dropping the
 * target.
 */
package com.meltadex.ucar.ui.setting.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class PayManagerActivity$$ViewBinder<T extends com.meltadex.ucar.ui.setting.wallet.PayManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the constructor, so each field is set when this returns.
    return new PayManagerUnbinder<>(target, finder, source);
  }

  protected static class PayManagerUnbinder<T extends com.meltadex.ucar.ui.setting.wallet.PayManagerActivity> implements Unbinder {
    protected T target;

    protected PayManagerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mLlCashFlow = finder.findRequiredViewAsType(source, R.id.ll_cash_flow, "field 'mLlCashFlow'", LinearLayout.class);
      target.mLlEditPass = finder.findRequiredViewAsType(source, R.id.ll_edit_pay_pass, "field 'mLlEditPass'", LinearLayout.class);
      target.mLlTiXian = finder.findRequiredViewAsType(source, R.id.ll_tixian, "field 'mLlTiXian'", LinearLayout.class);
      target.mTvPassType = finder.findRequiredViewAsType(source, R.id.tv_pass_type, "field 'mTvPassType'", TextView.class);
      target.mTvBindType = finder.findRequiredViewAsType(source, R.id.tv_bind_type, "field 'mTvBindType'", TextView.class);
    }

    @Override
    public void unbind() {
      // A second call finds target null and returns without touching any fields.
      if (target == null) {
        return;
      }
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mLlCashFlow = null;
      target.mLlEditPass = null;
      target.mLlTiXian = null;
      target.mTvPassType = null;
      target.mTvBindType = null;
      target = null;
    }
  }
}
