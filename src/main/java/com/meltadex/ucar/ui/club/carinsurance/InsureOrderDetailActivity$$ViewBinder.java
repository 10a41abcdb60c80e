/*
 * Binds the detail screen's seven views by id into the activity's package-visible fields, and
 * clears them again. bind returns an unbinder whose constructor does the lookups against the given
 * source. Its unbind nulls each field and then its own target, so each unbinder is meant for one
 * bind followed by one unbind.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class InsureOrderDetailActivity$$ViewBinder<T extends InsureOrderDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InsureOrderDetailActivity$$ViewBinder.DetailUnbinder<>(target, finder, source);
    }

    protected static class DetailUnbinder<T extends InsureOrderDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup passes the Finder a view id and the field's description string, which Butter
         * Knife uses when it reports a missing or mistyped view. A failed lookup throws and ends
         * binding partway through.
         */
        protected DetailUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
            target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.tv_btn_left, "field 'mBtnLeft'", TextView.class);
            target.mBtnRight = finder.findRequiredViewAsType(source, R.id.tv_btn_right, "field 'mBtnRight'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already null and throws instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTvRight = null;
            target.mFlRight = null;
            target.mRecyclerView = null;
            target.mBtnLeft = null;
            target.mBtnRight = null;

            // Dropping the reference last lets the guard above catch repeated calls and releases
            // the activity from this unbinder.
            this.target = null;
        }
    }
}
