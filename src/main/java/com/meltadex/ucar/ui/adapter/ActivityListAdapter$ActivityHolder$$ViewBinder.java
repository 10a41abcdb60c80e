/*
 * Fills the five view fields of an ActivityListAdapter.ActivityHolder from an item view and
 * returns an Unbinder that holds the holder. Each required lookup fails while bind runs if the id
 * is missing or the view has another type, and the field name appears in the error.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActivityListAdapter$ActivityHolder$$ViewBinder<T extends ActivityListAdapter.ActivityHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ActivityHolderUnbinder<>(target, finder, source);
    }

    protected static class ActivityHolderUnbinder<T extends ActivityListAdapter.ActivityHolder> implements Unbinder {
        protected T target;

        /**
         * Runs from within the holder's constructor through ButterKnife.bind, so the fields are
         * set before that constructor attaches its click listener.
         */
        protected ActivityHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvBg = finder.findRequiredViewAsType(source, R.id.tv_bg, "field 'mTvBg'", TextView.class);
            target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
            target.mTvTheme = finder.findRequiredViewAsType(source, R.id.tv_activity_theme, "field 'mTvTheme'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mRlBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);

        }

        @Override
        public void unbind() {
            // Only the reference to the holder is cleared.
            target = null;
        }
    }
}
