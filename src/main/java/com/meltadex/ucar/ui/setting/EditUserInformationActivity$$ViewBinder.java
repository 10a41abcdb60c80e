/*
 * Binds five views of the single-field edit screen onto EditUserInformationActivity's fields and
 * clears them again. Every lookup happens in the holder's constructor and is required, so a
 * missing id fails at bind time. unbind nulls each field and then the target, so a second unbind
 * throws.
 */
package com.meltadex.ucar.ui.setting;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class EditUserInformationActivity$$ViewBinder<T extends EditUserInformationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new EditUserInformationActivity$$ViewBinder.EditUserInformationViews<>(target, finder, source);
    }

    /**
     * A non-null target marks live bindings; unbind sets it to null last.
     */
    protected static class EditUserInformationViews<T extends EditUserInformationActivity> implements Unbinder {
        protected T target;

        protected EditUserInformationViews(final T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
            // This one edit field serves both the nickname and the signature.
            target.mEtNick = finder.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNick'", EditText.class);
            target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTip'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTvCommit = null;
            target.mEtNick = null;
            target.mTvTip = null;

            this.target = null;
        }
    }
}
