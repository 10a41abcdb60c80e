/*
 * Binds the three FrameLayout fields of CarInsuranceActivity to views found by id in the given
 * source, and clears them again on unbind. bind hands the work to a ViewUnbinder whose constructor
 * does the lookups and keeps the target. Its unbind sets those fields to null and drops the
 * target, so the bindings can be cleared only once.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CarInsuranceActivity$$ViewBinder<T extends CarInsuranceActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends CarInsuranceActivity> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted string names the field in the error Butter Knife raises when a required
            // view is missing or has the wrong type.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mFlData = finder.findRequiredViewAsType(source, R.id.fl_data, "field 'mFlData'", FrameLayout.class);
            target.mFlAdd = finder.findRequiredViewAsType(source, R.id.fl_add, "field 'mFlAdd'", FrameLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end of the first unbind, so a second call always
            // reaches this throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mFlData = null;
            target.mFlAdd = null;

            this.target = null;
        }
    }
}
