/*
 * Connects the views of InsCustomPackageActivity to its fields and clears them again: bind creates
 * an ActivityUnbinder, whose constructor looks up each required view by id through the Finder and
 * assigns it to the target, and unbind sets the same fields back to null.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class InsCustomPackageActivity$$ViewBinder<T extends InsCustomPackageActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target between bind and unbind; a null target marks the bindings as already
     * cleared.
     */
    protected static class ActivityUnbinder<T extends InsCustomPackageActivity> implements Unbinder {
        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required, so a missing id or a view of another type fails here, with
            // the quoted field name in the message.
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
            target.mTvBtn = finder.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvBtn'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one sets target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mFlBack = null;
            target.mTvRight = null;
            target.mFlRight = null;
            target.mRecyclerView = null;
            target.mTvBtn = null;

            this.target = null;
        }
    }
}
