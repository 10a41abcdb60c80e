/*
 * Copies the six views of the wallet layout, including a RiseNumberTextView for the amount, into
 * MyWalletActivity's fields and clears them again. bind creates MyWalletUnbinder. Its constructor
 * does each required lookup by id and class through the Finder, and its unbind nulls the same
 * fields.
 */
package com.meltadex.ucar.ui.setting.wallet;

import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.risenumber.RiseNumberTextView;

public class MyWalletActivity$$ViewBinder<T extends com.meltadex.ucar.ui.setting.wallet.MyWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every field is assigned inside the constructor, so they are all set once this returns.
    return new MyWalletUnbinder<>(target, finder, source);
  }

  protected static class MyWalletUnbinder<T extends com.meltadex.ucar.ui.setting.wallet.MyWalletActivity> implements Unbinder {
    protected T target;

    protected MyWalletUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", RiseNumberTextView.class);
      target.mCvTiXian = finder.findRequiredViewAsType(source, R.id.cv_tixian, "field 'mCvTiXian'", CardView.class);
    }

    @Override
    public void unbind() {
      // Returns at once when already unbound, so repeated calls only return.
      if (target == null) {
        return;
      }
      target.mTvTitle = null;
      target.mFlBack = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mTvMoney = null;
      target.mCvTiXian = null;
      target = null;
    }
  }
}
