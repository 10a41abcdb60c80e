/*
 * Binds the title bar and the begin and end time rows of the time settings screen into the
 * activity's eight fields. bind builds a TimeSettingBinding that looks up every id in source.
 * unbind nulls the same fields and drops the target, after which a second unbind throws
 * IllegalStateException.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActivitiesTimeSettingActivity$$ViewBinder<T extends ActivitiesTimeSettingActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new TimeSettingBinding<>(target, finder, source);
    }

    protected static class TimeSettingBinding<T extends ActivitiesTimeSettingActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind; the null check in unbind relies on it.
         */
        protected T target;

        protected TimeSettingBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws if the id is missing or the view has another class; the quoted
            // text names the field in the message.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            // The begin and end TextViews show the chosen times, while the LinearLayout rows
            // around them take the taps.
            target.mTvBegin = finder.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvBegin'", TextView.class);
            target.mTvEnd = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEnd'", TextView.class);
            target.mLlBegin = finder.findRequiredViewAsType(source, R.id.ll_begin_time, "field 'mLlBegin'", LinearLayout.class);
            target.mLlEnd = finder.findRequiredViewAsType(source, R.id.ll_end_time, "field 'mLlEnd'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mTvRight = null;
            target.mTvBegin = null;
            target.mTvEnd = null;
            target.mLlBegin = null;
            target.mLlEnd = null;

            this.target = null;
        }
    }
}
