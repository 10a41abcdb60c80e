/*
 * Connects ClubProblemListActivity's four @BindView fields to views through Butter Knife. bind
 * creates an unbinder that looks up each id in the source and assigns it to the target, and unbind
 * clears the same fields afterwards. The views must be bound before the activity uses them, and
 * unbind can run only once.
 */
package com.meltadex.ucar.ui.club.problem;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ClubProblemListActivity$$ViewBinder<T extends ClubProblemListActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ClubProblemUnbinder<T>(target, finder, source);
    }

    protected static class ClubProblemUnbinder<T extends ClubProblemListActivity> implements Unbinder {
        protected T target;

        /**
         * Every lookup is required, so a layout missing one of these ids fails at bind time.
         */
        protected ClubProblemUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mIvPublish = finder.findRequiredViewAsType(source, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind drops the target reference, so a repeat call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mFlBack = null;
            target.mIvPublish = null;
            target.mRecyclerView = null;

            this.target = null;
        }
    }
}
