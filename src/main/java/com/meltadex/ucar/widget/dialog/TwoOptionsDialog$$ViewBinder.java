/*
 * Assigns TwoOptionsDialog's submit and cancel buttons, title and picker container from views
 * found by id in the source; unbind clears these four fields and the stored target. The lookups
 * happen in the unbinder's constructor, so bind has filled the fields by the time it returns. A
 * second unbind throws IllegalStateException.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

@SuppressWarnings("unchecked")
public class TwoOptionsDialog$$ViewBinder<T extends TwoOptionsDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TwoOptionsDialogUnbinder<>(target, finder, source);
    }

    protected static class TwoOptionsDialogUnbinder<T extends TwoOptionsDialog> implements Unbinder {
        protected T target;

        protected TwoOptionsDialogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Fails if the id is missing or the view is not a Button; the quoted text names the
            // field.
            target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
            target.mBtnCancel = finder.findRequiredViewAsType(source, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            // The picker container only needs to be a View; the dialog wraps it in
            // OptionsPickerView.
            target.optionspicker = finder.findRequiredView(source, R.id.optionspicker, "field 'optionspicker'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mBtnSubmit = null;
            target.mBtnCancel = null;
            target.tvTitle = null;
            target.optionspicker = null;

            this.target = null;
        }
    }
}
