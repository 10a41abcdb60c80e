/*
 * Fills TipDialog's title, content and confirm text fields from views found by id in the source,
 * and unbind sets them back to null. The unbinder keeps the target only until the first unbind.
 * Calling unbind again throws IllegalStateException.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

@SuppressWarnings("unchecked")
public class TipDialog$$ViewBinder<T extends TipDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TipDialogUnbinder<>(target, finder, source);
    }

    protected static class TipDialogUnbinder<T extends TipDialog> implements Unbinder {
        protected T target;

        protected TipDialogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails if the id is missing or the view is not a TextView, and the
            // message names the field.
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
            target.mTvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mTvContent = null;
            target.mTvConfirm = null;

            this.target = null;
        }
    }
}
