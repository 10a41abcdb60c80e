/*
 * Butter Knife view binder for ActivitiesCreateActivity. bind looks up six views in the source by
 * resource id, casts each one and stores it in the matching field of the target. The returned
 * Unbinder clears those fields again. Every view is required, so a layout that lacks one of these
 * ids fails during binding instead of leaving a null field.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActivitiesCreateActivity$$ViewBinder<T extends ActivitiesCreateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // A new ViewBindings is created on every bind; it holds the target until unbind releases
        // it.
        return new ViewBindings<>(target, finder, source);
    }

    protected static class ViewBindings<T extends ActivitiesCreateActivity> implements Unbinder {
        protected T target;

        protected ViewBindings(final T target, Finder finder, Object source) {
            this.target = target;

            // The quoted description names the field in the error raised when a required view is
            // absent or has the wrong type.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
            target.mTvCreate = finder.findRequiredViewAsType(source, R.id.tv_create, "field 'mTvCreate'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of the first unbind, so a second call throws instead
            // of silently clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mTvRight = null;
            target.listView = null;
            target.mTvCreate = null;

            // Dropping the reference marks the bindings as cleared and stops this object from
            // keeping the activity reachable.
            this.target = null;
        }
    }
}
