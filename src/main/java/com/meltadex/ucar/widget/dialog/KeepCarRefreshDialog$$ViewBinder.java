/*
 * Binds the mileage input, the next-time text, and the cancel and commit texts of a
 * KeepCarRefreshDialog from a given source, and returns an Unbinder that clears all four. The
 * binder's constructor performs the lookups in order and throws at the first missing view; unbind
 * may run once.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class KeepCarRefreshDialog$$ViewBinder<T extends KeepCarRefreshDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new KeepCarFieldBinder<>(target, finder, source);
    }

    protected static class KeepCarFieldBinder<T extends KeepCarRefreshDialog> implements Unbinder {

        protected T target;

        protected KeepCarFieldBinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mEtMile = finder.findRequiredViewAsType(source, R.id.et_mile, "field 'mEtMile'", EditText.class);
            // The id tv_next_keep_time feeds mTvNextTime, and both names must stay matched with
            // the layout and the dialog.
            target.mTvNextTime = finder.findRequiredViewAsType(source, R.id.tv_next_keep_time, "field 'mTvNextTime'", TextView.class);
            target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
            target.mTvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            // Once target is null the binding counts as cleared, so repeating unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mEtMile = null;
            target.mTvNextTime = null;
            target.mTvCancel = null;
            target.mTvCommit = null;

            this.target = null;
        }
    }
}
