/*
 * Connects the two views of a MileAdapter.Holder. The HolderUnbinder created by bind finds the
 * line ImageView and the mileage TextView in the source. unbind sets both back to null before
 * dropping its target.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MileAdapter$Holder$$ViewBinder<T extends MileAdapter.Holder> implements ViewBinder<T> {
    public MileAdapter$Holder$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MileAdapter$Holder$$ViewBinder.HolderUnbinder(target, finder, source);
    }

    protected static class HolderUnbinder<T extends MileAdapter.Holder> implements Unbinder {
        protected T target;

        protected HolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The lookup throws if iv_line is absent or is not an ImageView, so the layout and the
            // field type must agree.
            target.mTvLine = finder.findRequiredViewAsType(source, R.id.iv_line, "field \'mTvLine\'", ImageView.class);
            target.mTvMile = finder.findRequiredViewAsType(source, R.id.tv_mile, "field \'mTvMile\'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind twice throws, because target is cleared at the end of the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvLine = null;
            target.mTvMile = null;

            this.target = null;
        }
    }
}
