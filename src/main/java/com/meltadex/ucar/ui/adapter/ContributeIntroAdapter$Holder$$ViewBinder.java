/*
 * Binds the three views of a contribute-intro row into a ContributeIntroAdapter.Holder and later
 * clears them. bind only creates the unbinder. The unbinder's constructor looks up each view by id
 * in the source and assigns it to the holder. unbind nulls those fields and may run only once per
 * binding.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ContributeIntroAdapter$Holder$$ViewBinder<T extends ContributeIntroAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ContributeIntroHolderUnbinder<>(target, finder, source);
    }

    protected static class ContributeIntroHolderUnbinder<T extends ContributeIntroAdapter.Holder> implements Unbinder {
        protected T target;

        protected ContributeIntroHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required, so a missing id or a view of another type fails here
            // instead of leaving a null field.
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubTitle'", TextView.class);
            target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mTvSubTitle = null;
            target.mViewLine = null;

            this.target = null;
        }
    }
}
