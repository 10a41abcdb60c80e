/*
 * Connects a ProgressDialog to its views. bind wraps the target in a Binding. The Binding
 * constructor looks up the percent label and the circular progress view by id in the given source
 * and stores them in the dialog's fields. unbind later clears those fields again.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.progressview.CircleProgressView;

public class ProgressDialog$$ViewBinder<T extends ProgressDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends ProgressDialog> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required, so the source must already contain both ids with the
            // declared types. The quoted field name is what the lookup reports if a view is
            // missing or has another type.
            target.mTvPercent = finder.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
            target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircleProgressView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A Binding can be released only once. The first unbind nulls target, so a second call
            // throws instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvPercent = null;
            target.mProgress = null;

            this.target = null;
        }
    }
}
