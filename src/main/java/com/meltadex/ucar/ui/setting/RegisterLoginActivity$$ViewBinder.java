/*
 * Connects the login screen's twelve view fields to the views with matching ids and later releases
 * them. bind creates a ViewUnbinder, whose constructor looks up each view in source through the
 * Finder and assigns it to the target's field. unbind sets the same fields back to null and drops
 * the target, so it can succeed only once per bind.
 */
package com.meltadex.ucar.ui.setting;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RegisterLoginActivity$$ViewBinder<T extends RegisterLoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity between bind and unbind; a null target marks that the bindings were
     * already cleared.
     */
    protected static class ViewUnbinder<T extends RegisterLoginActivity> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup is required, and the quoted field description names the field in the
            // error Butter Knife raises when the id is missing. Each id below must therefore exist
            // in the inflated layout with the listed widget type.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
            target.mLlVerifyLogin = finder.findRequiredViewAsType(source, R.id.ll_verify_login, "field 'mLlVerifyLogin'", LinearLayout.class);
            target.mEtVerify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
            target.mTvGetCode = finder.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
            target.mLlPassLogin = finder.findRequiredViewAsType(source, R.id.ll_pass_login, "field 'mLlPassLogin'", LinearLayout.class);
            target.mEtPass = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPass'", EditText.class);
            target.mCbLookPass = finder.findRequiredViewAsType(source, R.id.cb_look_pass, "field 'mCbLookPass'", CheckBox.class);
            target.mTvLoginType = finder.findRequiredViewAsType(source, R.id.tv_change_login_type, "field 'mTvLoginType'", TextView.class);
            target.mTvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
            target.mIvWxLogin = finder.findRequiredViewAsType(source, R.id.iv_wx_login, "field 'mIvWxLogin'", ImageView.class);
          }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call fails here, because the first call set target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mEtPhone = null;
            target.mLlVerifyLogin = null;
            target.mEtVerify = null;
            target.mTvGetCode = null;
            target.mLlPassLogin = null;
            target.mEtPass = null;
            target.mCbLookPass = null;
            target.mTvLoginType = null;
            target.mTvLogin = null;
            target.mIvWxLogin = null;

            // Dropping the reference lets the activity be collected and arms the check above.
            this.target = null;
        }
    }
}
