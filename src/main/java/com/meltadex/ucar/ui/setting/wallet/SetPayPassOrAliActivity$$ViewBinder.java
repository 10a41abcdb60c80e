/*
 * Binds seven views of a SetPayPassOrAliActivity to its fields and later clears them. bind only
 * creates a ViewBindingUnbinder, whose constructor looks up each view by id through the Finder and
 * assigns it to the target. unbind nulls the same fields and then the target reference, so it
 * succeeds once per binding.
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

public class SetPayPassOrAliActivity$$ViewBinder<T extends SetPayPassOrAliActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewBindingUnbinder<>(target, finder, source);
  }

  protected static class ViewBindingUnbinder<T extends SetPayPassOrAliActivity> implements Unbinder {
    protected T target;

    protected ViewBindingUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another class makes binding fail;
      // the quoted field text labels that error.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mEtCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
      target.mEtPass = finder.findRequiredViewAsType(source, R.id.et_password_pay, "field 'mEtPass'", EditText.class);
      target.mEtBind = finder.findRequiredViewAsType(source, R.id.et_account_bind, "field 'mEtBind'", EditText.class);
      target.mTvGetCode = finder.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
      target.mCvFinish = finder.findRequiredViewAsType(source, R.id.cv_finish, "field 'mCvFinish'", CardView.class);
    }

    @Override public void unbind() {
      // A null target means unbind already ran, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mFlBack = null;
      target.mEtCode = null;
      target.mEtPass = null;
      target.mEtBind = null;
      target.mTvGetCode = null;
      target.mCvFinish = null;

      // Cleared last, after the fields, so the check above catches any later call.
      this.target = null;
    }
  }
}
