/*
 * Binds and clears the four views of WXEntryActivity. bind creates an EntryViewUnbinder, and its
 * constructor looks up the back frame, title, status and time views by resource id and stores them
 * in the activity's fields. unbind sets those fields back to null, and a second unbind throws
 * because the target is dropped after the first.
 */
package com.meltadex.ucar.wxapi;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class WXEntryActivity$$ViewBinder<T extends WXEntryActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new EntryViewUnbinder<T>(target, finder, source);
    }

    protected static class EntryViewUnbinder<T extends WXEntryActivity> implements Unbinder {
        protected T target;

        protected EntryViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the id is missing or the view has another type, and
            // the quoted field name only labels that error.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Because target is nulled at the end of unbind, this check catches a repeated call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTvStatus = null;
            target.mTvTime = null;

            this.target = null;
        }
    }
}
