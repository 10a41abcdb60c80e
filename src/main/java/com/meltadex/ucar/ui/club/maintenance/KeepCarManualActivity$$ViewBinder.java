/*
 * Implements Butter Knife's ViewBinder for KeepCarManualActivity: bind looks up the back button,
 * title, list and empty-state views by id in the given source and stores them in the activity's
 * fields. The returned Unbinder keeps the activity until unbind clears those fields.
 */
package com.meltadex.ucar.ui.club.maintenance;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class KeepCarManualActivity$$ViewBinder<T extends KeepCarManualActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new Unbinder2<>(target, finder, source);
    }

    protected static class Unbinder2<T extends KeepCarManualActivity> implements Unbinder {
        protected T target;

        protected Unbinder2(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required and cast to the named type, so a layout lacking any of these
            // four ids fails at bind time.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
            target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Nulling target after the first unbind makes a second call throw instead of silently
            // repeating.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mRecyclerView = null;
            target.mLlNoData = null;

            this.target = null;
        }
    }
}
