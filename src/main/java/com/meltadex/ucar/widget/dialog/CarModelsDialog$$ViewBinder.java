/*
 * Fills the three text view fields of a CarModelsDialog from a source view on bind, and clears
 * them on unbind. The nested unbinder does every lookup in its constructor, so a missing or
 * mistyped required view stops binding there. After unbind the stored target is null, and a second
 * unbind throws.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CarModelsDialog$$ViewBinder<T extends CarModelsDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CarModelsDialogUnbinder(target, finder, source);
    }

    protected static class CarModelsDialogUnbinder<T extends CarModelsDialog> implements Unbinder {
        protected T target;

        protected CarModelsDialogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvModels = finder.findRequiredViewAsType(source, R.id.tv_car_models, "field 'mTvModels'", TextView.class);
            target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
            target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // This guard is what makes unbind usable only once per binding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvModels = null;
            target.mTvSure = null;
            target.mTvCancel = null;

            this.target = null;
        }
    }
}
