/*
 * Fills the seven view fields of a HomeTabActivity from its layout, and clears them again on
 * unbind. bind creates a ViewUnbinder whose constructor looks up each view by id. The returned
 * Unbinder is the only thing that nulls those fields, and calling it a second time throws.
 */
package com.meltadex.ucar.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class HomeTabActivity$$ViewBinder<T extends HomeTabActivity> implements butterknife.internal.ViewBinder<T> {

    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends HomeTabActivity> implements Unbinder {
        protected T target;

        /**
         * Every lookup is required. The description string passed with each id names the field in
         * the error ButterKnife raises when that view is missing from the layout.
         */
        protected ViewUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            this.target = target;

            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlLeft = finder.findRequiredViewAsType(source, R.id.fl_left, "field 'mFlLeft'", FrameLayout.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mSlidMenu = finder.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mSlidMenu'", DrawerLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
            target.mTvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag. It is nulled at the end, so a second unbind finds
            // null and throws instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mToolbar = null;
            target.mTvTitle = null;
            target.mFlLeft = null;
            target.mFlRight = null;
            target.mSlidMenu = null;
            target.mRecyclerView = null;
            target.mTvNoData = null;

            this.target = null;
        }
    }
}
