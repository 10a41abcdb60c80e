/*
 * Binds the single photo ImageView of a MaintenancePolicyAdapter.Holder and releases it again.
 * bind wraps the holder in a HolderUnbinder, whose constructor finds the view with id iv_photo in
 * the source and stores it on the holder. unbind clears that reference and then its own target, so
 * it can run only once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MaintenancePolicyAdapter$Holder$$ViewBinder<T extends MaintenancePolicyAdapter.Holder> implements ViewBinder<T> {
    public MaintenancePolicyAdapter$Holder$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MaintenancePolicyAdapter$Holder$$ViewBinder.HolderUnbinder(target, finder, source);
    }

    protected static class HolderUnbinder<T extends MaintenancePolicyAdapter.Holder> implements Unbinder {
        protected T target;

        protected HolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws if iv_photo is missing or is not an ImageView, and
            // names the field in its message.
            target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field \'mIvPhoto\'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind ends here, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvPhoto = null;

            this.target = null;
        }
    }
}
