package com.meltadex.ucar.ui.setting;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BindPhoneUnbinder<>(target, finder, source);
  }

  /**
   * Binds fields only. Clicks for fl_back, tv_get_code and tv_bind come from the activity
   * registering itself as listener.
   */
  protected static class BindPhoneUnbinder<T extends BindPhoneActivity> implements Unbinder {
    protected T target;

    protected BindPhoneUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mEtPhone = finder.a(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
      target.mLlVerifyLogin = finder.a(source, R.id.ll_verify_login, "field 'mLlVerifyLogin'", LinearLayout.class);
      target.mEtVerify = finder.a(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
      target.mTvGetCode = finder.a(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
      target.mTvBind = finder.a(source, R.id.tv_bind, "field 'mTvBind'", TextView.class);
    }
  }
}
