/*
 * Binds the eight views of the password-change screen onto ChangePassWordActivity's fields and
 * clears them again. bind returns a holder that does every lookup in its constructor, so the
 * fields are set as soon as bind returns. The holder keeps the target until unbind, which nulls
 * each field and then forgets the target, so a second unbind fails.
 */
package com.meltadex.ucar.ui.setting;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ChangePassWordActivity$$ViewBinder<T extends ChangePassWordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ChangePassWordActivity$$ViewBinder.ChangePassWordViews<>(target, finder, source);
    }

    /**
     * A non-null target means the bindings are live; unbind sets it to null as its last step.
     */
    protected static class ChangePassWordViews<T extends ChangePassWordActivity> implements Unbinder {
        protected T target;

        protected ChangePassWordViews(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a layout lacking any of these ids fails here instead of
            // leaving a null field; the quoted string names the field in that failure message.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
            target.mEdCode = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'mEdCode'", EditText.class);
            target.mTvGetCode = finder.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
            target.mEtPass = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPass'", EditText.class);
            target.mCbLookPass = finder.findRequiredViewAsType(source, R.id.cb_look_pass, "field 'mCbLookPass'", CheckBox.class);
            target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against unbinding twice: the first call nulls target at the end, so any later
            // call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTvPhone = null;
            target.mEdCode = null;
            target.mTvGetCode = null;
            target.mEtPass = null;
            target.mCbLookPass = null;
            target.mTvSubmit = null;

            this.target = null;
        }
    }
}
