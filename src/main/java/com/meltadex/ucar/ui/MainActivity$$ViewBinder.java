/*
 * Wires MainActivity's six layout views for ButterKnife. bind hands the work to a
 * MainViewUnbinder. Its constructor looks each view up by resource id in the source and stores it
 * in the matching activity field. Its unbind later sets those same fields to null.
 */
package com.meltadex.ucar.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder's constructor does the view lookups, so the views are assigned by the time this
    // returns.
    return new MainViewUnbinder<>(target, finder, source);
  }

  protected static class MainViewUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    protected MainViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one, cast to the named widget type. The quoted field name is the
      // label used if the view is missing or has the wrong type.
      target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_login_register, "field 'mLlBottom'", LinearLayout.class);
      target.mTvRegLogin = finder.findRequiredViewAsType(source, R.id.tv_register_or_login, "field 'mTvRegLogin'", TextView.class);
      target.mTvLogin = finder.findRequiredViewAsType(source, R.id.tv_no_login, "field 'mTvLogin'", TextView.class);
      target.mRlBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mIvAdv = finder.findRequiredViewAsType(source, R.id.iv_adv, "field 'mIvAdv'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlBottom = null;
      target.mTvRegLogin = null;
      target.mTvLogin = null;
      target.mRlBg = null;
      target.mTvTime = null;
      target.mIvAdv = null;

      // Dropping the reference marks the bindings as cleared and stops the unbinder from holding
      // on to the activity.
      this.target = null;
    }
  }
}
