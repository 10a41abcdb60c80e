/*
 * Wires the views of a SettingActivity layout into that activity's fields and later clears them.
 * bind hands the finder, target and source to a new ViewUnbinder. Its constructor fills sixteen
 * fields by resource id, and its unbind sets the same sixteen back to null. Adding a view to one
 * list without the other leaves that field either never set or never released.
 */
package com.meltadex.ucar.ui.setting;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a fresh unbinder, so every lookup below runs again against the given
    // source.
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between binding and unbinding; a null target marks the bindings as
   * cleared.
   */
  protected static class ViewUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes the source, the view id, a description naming the field for the finder
      // to report if the view is absent, and the class the found view is cast to. mLlSetPwd,
      // mTvSetPwd, mLlClear and mTvSize come from ids whose names differ from their field names.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mLlBind = finder.findRequiredViewAsType(source, R.id.ll_bind, "field 'mLlBind'", LinearLayout.class);
      target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
      target.mLlSetPwd = finder.findRequiredViewAsType(source, R.id.ll_set_pass, "field 'mLlSetPwd'", LinearLayout.class);
      target.mIvUnSet = finder.findRequiredViewAsType(source, R.id.iv_unset, "field 'mIvUnSet'", ImageView.class);
      target.mTvSetPwd = finder.findRequiredViewAsType(source, R.id.tv_pass_type, "field 'mTvSetPwd'", TextView.class);
      target.mLlPrivacy = finder.findRequiredViewAsType(source, R.id.ll_privacy, "field 'mLlPrivacy'", LinearLayout.class);
      target.mLlAbout = finder.findRequiredViewAsType(source, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
      target.mLlUpdate = finder.findRequiredViewAsType(source, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
      target.mLlTuCao = finder.findRequiredViewAsType(source, R.id.ll_tu_cao, "field 'mLlTuCao'", LinearLayout.class);
      target.mLlClear = finder.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'mLlClear'", LinearLayout.class);
      target.mBtnLogout = finder.findRequiredViewAsType(source, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
      target.mTvSize = finder.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvSize'", TextView.class);
      target.mLlVoice = finder.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already nulled and throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mLlBind = null;
      target.mTvPhone = null;
      target.mLlSetPwd = null;
      target.mIvUnSet = null;
      target.mTvSetPwd = null;
      target.mLlPrivacy = null;
      target.mLlAbout = null;
      target.mLlUpdate = null;
      target.mLlTuCao = null;
      target.mLlClear = null;
      target.mBtnLogout = null;
      target.mTvSize = null;
      target.mLlVoice = null;

      // Dropping the reference last releases the activity and arms the check above for any later
      // call.
      this.target = null;
    }
  }
}
