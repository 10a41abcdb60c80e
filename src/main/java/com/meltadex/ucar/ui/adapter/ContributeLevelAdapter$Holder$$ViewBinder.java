/*
 * Binds the level icon, title and subtitle views of a contribute-level row into a
 * ContributeLevelAdapter.Holder and clears them again. bind hands the work to the unbinder. Its
 * constructor fills the holder from the source by view id, and its unbind nulls the same three
 * fields.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ContributeLevelAdapter$Holder$$ViewBinder<T extends ContributeLevelAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ContributeLevelHolderUnbinder<>(target, finder, source);
    }

    protected static class ContributeLevelHolderUnbinder<T extends ContributeLevelAdapter.Holder> implements Unbinder {
        protected T target;

        protected ContributeLevelHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each view must exist with the stated type, or the lookup fails when the holder is
            // bound.
            target.mIvLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvLevel = null;
            target.mTvTitle = null;
            target.mTvSubTitle = null;

            // Clearing target marks the bindings as released, so a repeat unbind throws.
            this.target = null;
        }
    }
}
