/*
 * Copies the seven views of the cash-out layout into GetCashActivity's fields and clears them
 * again. bind hands the work to GetCashUnbinder. Its constructor looks up each view id through the
 * Finder as a required view of the given class. Its unbind sets the same fields back to null
 * before dropping the target.
 */
package com.meltadex.ucar.ui.setting.wallet;

import android.support.v7.widget.CardView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class GetCashActivity$$ViewBinder<T extends com.meltadex.ucar.ui.setting.wallet.GetCashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen inside the constructor, so every field listed there is set by the time
    // this returns.
    return new GetCashUnbinder<>(target, finder, source);
  }

  protected static class GetCashUnbinder<T extends com.meltadex.ucar.ui.setting.wallet.GetCashActivity> implements Unbinder {
    protected T target;

    protected GetCashUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mEtMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
      target.mTvAliAccount = finder.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'mTvAliAccount'", TextView.class);
      target.mTvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
      target.mTvAllCash = finder.findRequiredViewAsType(source, R.id.tv_get_all_cash, "field 'mTvAllCash'", TextView.class);
      target.mCvFinish = finder.findRequiredViewAsType(source, R.id.cv_finish, "field 'mCvFinish'", CardView.class);
    }

    @Override
    public void unbind() {
      // A second call finds target already null and returns, so unbind can be called more than
      // once.
      if (target == null) {
        return;
      }
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mEtMoney = null;
      target.mTvAliAccount = null;
      target.mTvBalance = null;
      target.mTvAllCash = null;
      target.mCvFinish = null;
      target = null;
    }
  }
}
