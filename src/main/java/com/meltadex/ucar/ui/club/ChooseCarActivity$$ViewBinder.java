/*
 * Binds the views that ChooseCarActivity declares to their ids in the layout, and later clears
 * them again. bind creates a ViewUnbinder. Its constructor looks up each view in source through
 * the Finder and assigns it to the activity's package-visible field of the same type. unbind sets
 * those same fields back to null and then drops its own reference to the target. A field added to
 * or renamed in the activity has to be added or renamed here as well, in both the constructor and
 * unbind.
 */
package com.meltadex.ucar.ui.club;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;
import com.superrecycleview.superlibrary.sidebar.widget.SuperSideBar;

public class ChooseCarActivity$$ViewBinder<T extends ChooseCarActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only object that can later clear these fields, so the
        // caller has to keep it.
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends ChooseCarActivity> implements Unbinder {

        /**
         * Holds the activity between bind and unbind. It is null after unbind, and the check in
         * unbind relies on that.
         */
        protected T target;

        /**
         * Each lookup is a required lookup. The quoted string names the activity field, so the
         * library can report which binding failed.
         */
        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            // mRlLeft is filled from R.id.fl_left as a FrameLayout, which matches the type
            // declared for it in the activity.
            target.mRlLeft = finder.findRequiredViewAsType(source, R.id.fl_left, "field 'mRlLeft'", FrameLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'recyclerView'", RecyclerView.class);
            target.superSideBar = finder.findRequiredViewAsType(source, R.id.super_side_bar, "field 'superSideBar'", SuperSideBar.class);
            target.mTvSideBarHint = finder.findRequiredViewAsType(source, R.id.super_tv_hint, "field 'mTvSideBarHint'", TextView.class);
            target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
            target.mTvCarBrand = finder.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'mTvCarBrand'", TextView.class);
            target.mLvCarBrand = finder.findRequiredViewAsType(source, R.id.list_car_brand, "field 'mLvCarBrand'", MyListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, so unbind may run at most once
            // for each bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mTvRight = null;
            target.mRlLeft = null;
            target.recyclerView = null;
            target.superSideBar = null;
            target.mTvSideBarHint = null;
            target.mRlRight = null;
            target.mTvCarBrand = null;
            target.mLvCarBrand = null;

            // target is cleared last, after every field, so a later call to unbind is caught by
            // the null check above.
            this.target = null;
        }
    }
}
