/*
 * Looks up the seven views BindPhoneActivity uses and assigns them to its fields. Unlike the about
 * screen, it attaches no listeners; the activity sets its own click handlers. Unbind nulls the
 * same fields and the target, so a second call throws.
 */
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
   * The null target left after unbind is what the state check in unbind relies on.
   */
  protected static class BindPhoneUnbinder<T extends BindPhoneActivity> implements Unbinder {
    protected T target;

    protected BindPhoneUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at bind time if the id is missing or the view is not the stated class,
      // so the layout and field types must agree.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
      target.mLlVerifyLogin = finder.findRequiredViewAsType(source, R.id.ll_verify_login, "field 'mLlVerifyLogin'", LinearLayout.class);
      target.mEtVerify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
      target.mTvGetCode = finder.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
      target.mTvBind = finder.findRequiredViewAsType(source, R.id.tv_bind, "field 'mTvBind'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mEtPhone = null;
      target.mLlVerifyLogin = null;
      target.mEtVerify = null;
      target.mTvGetCode = null;
      target.mTvBind = null;

      this.target = null;
    }
  }
}
