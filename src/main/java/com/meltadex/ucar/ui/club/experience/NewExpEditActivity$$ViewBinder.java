/*
 * Binds the edit activity's six view fields to views in its layout and clears them again. bind
 * creates an ActivityUnbinder whose constructor looks up each view by id through the Finder and
 * assigns it to the target. unbind nulls those same fields and then drops its reference to the
 * target.
 */
package com.meltadex.ucar.ui.club.experience;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class NewExpEditActivity$$ViewBinder<T extends NewExpEditActivity> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends NewExpEditActivity> implements Unbinder {

        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required and typed, and the field description is passed along so a
            // missing or wrongly typed view can be reported by field name.
            target.mLlAddLayout = finder.findRequiredViewAsType(source, R.id.ll_add_layout, "field 'mLlAddLayout'", LinearLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlFinish = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlFinish'", FrameLayout.class);
            target.mTvFinish = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvFinish'", TextView.class);
            target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails here instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLlAddLayout = null;
            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlFinish = null;
            target.mTvFinish = null;
            target.listView = null;

            // Clearing the reference lets go of the activity and is what makes a repeated unbind
            // hit the check above.
            this.target = null;
        }
    }
}
