/*
 * Binds six views of the sign-up settings screen into the activity's fields and clears them again.
 * bind creates a SignUpSettingBinding, whose constructor looks up each id in source and assigns
 * it. unbind nulls the same six fields and drops the target, so a second unbind throws.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActivitiesSignUpSettingActivity$$ViewBinder<T extends ActivitiesSignUpSettingActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new SignUpSettingBinding<>(target, finder, source);
    }

    /**
     * Holds the target between bind and unbind; a null target marks the binding as already
     * cleared.
     */
    protected static class SignUpSettingBinding<T extends ActivitiesSignUpSettingActivity> implements Unbinder {
        protected T target;

        protected SignUpSettingBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the id is absent or the view is not of the given
            // class; the quoted text names the field in that error.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            target.mLlDeal = finder.findRequiredViewAsType(source, R.id.ll_deal_line_time, "field 'mLlDeal'", LinearLayout.class);
            target.mTvDeal = finder.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'mTvDeal'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mTvRight = null;
            target.mLlDeal = null;
            target.mTvDeal = null;

            this.target = null;
        }
    }
}
