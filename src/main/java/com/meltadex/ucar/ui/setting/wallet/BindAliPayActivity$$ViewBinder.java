/*
 * Connects a BindAliPayActivity to its layout: the ViewUnbinder constructor looks up five required
 * views by id and stores them in the activity's fields, and unbind sets those fields back to null.
 * No listeners are attached here, since the activity wires its own clicks in code.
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

public class BindAliPayActivity$$ViewBinder<T extends BindAliPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in this constructor call, and a required view that is missing stops
    // binding at that point.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends BindAliPayActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mCvFinish = finder.findRequiredViewAsType(source, R.id.cv_finish, "field 'mCvFinish'", CardView.class);
      target.mEtAliAccount = finder.findRequiredViewAsType(source, R.id.et_ali_pay_account, "field 'mEtAliAccount'", EditText.class);
      target.mEtName = finder.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtName'", EditText.class);
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, so repeating the call throws
      // IllegalStateException.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mCvFinish = null;
      target.mEtAliAccount = null;
      target.mEtName = null;
      this.target = null;
    }
  }
}
