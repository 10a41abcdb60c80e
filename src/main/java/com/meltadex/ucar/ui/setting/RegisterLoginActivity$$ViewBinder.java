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

    protected static class ViewUnbinder<T extends RegisterLoginActivity> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each id and view class here must match the @BindView declaration of the same field
            // in RegisterLoginActivity. Add, remove or retype fields in both places together.
            target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mEtPhone = finder.a(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
            target.mLlVerifyLogin = finder.a(source, R.id.ll_verify_login, "field 'mLlVerifyLogin'", LinearLayout.class);
            target.mEtVerify = finder.a(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
            target.mTvGetCode = finder.a(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
            target.mLlPassLogin = finder.a(source, R.id.ll_pass_login, "field 'mLlPassLogin'", LinearLayout.class);
            target.mEtPass = finder.a(source, R.id.et_password, "field 'mEtPass'", EditText.class);
            target.mCbLookPass = finder.a(source, R.id.cb_look_pass, "field 'mCbLookPass'", CheckBox.class);
            target.mTvLoginType = finder.a(source, R.id.tv_change_login_type, "field 'mTvLoginType'", TextView.class);
            target.mTvLogin = finder.a(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
            target.mIvWxLogin = finder.a(source, R.id.iv_wx_login, "field 'mIvWxLogin'", ImageView.class);
          }
    }
}
