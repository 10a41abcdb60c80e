/*
 * Binds the five views that ChooseCarBrandActivity declares to their ids in the layout, and clears
 * them again. bind creates a ViewUnbinder. Its constructor finds each required view in source
 * through the Finder and assigns it to the matching activity field. unbind sets those fields to
 * null and drops the target.
 */
package com.meltadex.ucar.ui.club;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.sidebar.widget.SuperSideBar;

public class ChooseCarBrandActivity$$ViewBinder<T extends ChooseCarBrandActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The caller has to keep the returned Unbinder to clear these fields later.
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends ChooseCarBrandActivity> implements Unbinder {

        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each quoted string names the activity field, so the library can report which binding
            // failed.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'recyclerView'", RecyclerView.class);
            target.superSideBar = finder.findRequiredViewAsType(source, R.id.super_side_bar, "field 'superSideBar'", SuperSideBar.class);
            target.mTvSideBarHint = finder.findRequiredViewAsType(source, R.id.super_tv_hint, "field 'mTvSideBarHint'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is null after the first unbind, so calling it a second time throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.recyclerView = null;
            target.superSideBar = null;
            target.mTvSideBarHint = null;

            // Cleared last so that the null check above catches repeated calls.
            this.target = null;
        }
    }
}
