/*
 * Connects a TimeDialog's four view fields to views found by id in the given source, and clears
 * them again on unbind. bind returns the unbinder, whose constructor does the lookups, so the
 * fields are filled as soon as bind returns.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

@SuppressWarnings("unchecked")
public class TimeDialog$$ViewBinder<T extends TimeDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TimeDialogUnbinder<>(target, finder, source);
    }

    protected static class TimeDialogUnbinder<T extends TimeDialog> implements Unbinder {
        protected T target;

        protected TimeDialogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when the id is absent or the view has another type; the
            // quoted text names the field in that error.
            target.mBtnCancel = finder.findRequiredViewAsType(source, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
            target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            // The picker container is kept as a plain View; TimeDialog wraps it in a
            // TimePickerView itself.
            target.timepickerview = finder.findRequiredView(source, R.id.timepicker, "field 'timepickerview'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is set to null at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mBtnCancel = null;
            target.mBtnSubmit = null;
            target.tvTitle = null;
            target.timepickerview = null;

            this.target = null;
        }
    }
}
