/*
 * Attaches a RedPackOptionsDialog to its layout. The Binding constructor resolves the four buttons
 * and the title from source as required TextViews, and the picker container as a plain required
 * View. unbind releases all six fields and the target.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RedPackOptionsDialog$$ViewBinder<T extends RedPackOptionsDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends RedPackOptionsDialog> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;
            target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
            target.mTvSure = finder.findRequiredViewAsType(source, R.id.tvSure, "field 'mTvSure'", TextView.class);
            target.mTvNormal = finder.findRequiredViewAsType(source, R.id.tvNormal, "field 'mTvNormal'", TextView.class);
            target.mTvDelete = finder.findRequiredViewAsType(source, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            // The picker container is fetched without a type check, because the dialog only passes
            // it to OptionsPickerView as a View.
            target.optionspicker = finder.findRequiredView(source, R.id.optionspicker, "field 'optionspicker'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind a second time throws, since the first call cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvCancel = null;
            target.mTvSure = null;
            target.mTvNormal = null;
            target.mTvDelete = null;
            target.tvTitle = null;
            target.optionspicker = null;

            this.target = null;
        }
    }
}
