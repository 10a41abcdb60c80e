/*
 * Connects a FriendshipManageMessageActivity to its layout. bind builds an unbinder whose
 * constructor looks up the title view into mTvTitle and wires the back view to call back(). unbind
 * later clears both, and the target's bound field stays null until bind has run.
 */
package com.meltadex.ucar.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class FriendshipManageMessageActivity$$ViewBinder<T extends FriendshipManageMessageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FriendshipManageViewUnbinder<>(target, finder, source);
    }

    protected static class FriendshipManageViewUnbinder<T extends FriendshipManageMessageActivity> implements Unbinder {
        protected T target;

        private View backView;

        /**
         * Lookups are required, so a layout missing tv_title or fl_back fails here instead of
         * leaving a null field.
         */
        protected FriendshipManageViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.back();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each unbinder can be
            // cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;

            // The listener is removed before the reference is dropped, so the back view no longer
            // calls into the released target.
            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
