/*
 * Connects CheckEngineerListActivity's @BindView fields to views through Butter Knife. bind
 * creates an unbinder whose constructor looks up each view by id in the given source and stores it
 * on the target, and unbind later nulls those same fields. Binding must happen before the activity
 * touches the fields, and unbind may run only once.
 */
package com.meltadex.ucar.ui.club.problem;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CheckEngineerListActivity$$ViewBinder<T extends CheckEngineerListActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CheckEngineerUnbinder<T>(target, finder, source);
    }

    protected static class CheckEngineerUnbinder<T extends CheckEngineerListActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required, so a layout lacking any of these five ids fails here instead of
         * leaving a null field.
         */
        protected CheckEngineerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind releases the target, so a second call finds it null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mTvRight = null;
            target.mRecyclerView = null;

            this.target = null;
        }
    }
}
