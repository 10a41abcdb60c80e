/*
 * Wires the three view fields of an EditClubInforDialog, or any subclass, to views found in a
 * given source, and returns an Unbinder that later clears them. bind only creates the field
 * binder, whose constructor does all the lookups, and unbind may be called only once per binding.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class EditClubInforDialog$$ViewBinder<T extends EditClubInforDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new EditClubFieldBinder<>(target, finder, source);
    }

    protected static class EditClubFieldBinder<T extends EditClubInforDialog> implements Unbinder {

        protected T target;

        /**
         * Stores target so unbind can reach it; each lookup throws if the id is missing or the
         * view is not of the requested class, which leaves any later fields unset.
         */
        protected EditClubFieldBinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mEtClubName = finder.findRequiredViewAsType(source, R.id.et_club_name, "field 'mEtClubName'", EditText.class);
            target.mRlCancel = finder.findRequiredViewAsType(source, R.id.rl_cancel, "field 'mRlCancel'", RelativeLayout.class);
            target.mRlCommit = finder.findRequiredViewAsType(source, R.id.rl_commit, "field 'mRlCommit'", RelativeLayout.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws rather than passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mEtClubName = null;
            target.mRlCancel = null;
            target.mRlCommit = null;

            // Dropping target releases the dialog from this binder and marks the binding as
            // cleared.
            this.target = null;
        }
    }
}
