/*
 * Assigns the six views of an InsuredCarInfoDialog, one close icon and five text fields, from a
 * given source, and returns an Unbinder that clears them. bind only constructs the field binder.
 * Its constructor does the lookups in order and stops at the first missing or mistyped view, since
 * a required lookup throws. unbind resets the fields and then its own target.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class InsuredCarInfoDialog$$ViewBinder<T extends InsuredCarInfoDialog>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InsuredCarInfoFieldBinder<T>(target, finder, source);
    }

    protected static class InsuredCarInfoFieldBinder<T extends InsuredCarInfoDialog> implements Unbinder {

        protected T target;

        protected InsuredCarInfoFieldBinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted text in each call names the field in the error message if that lookup
            // fails.
            target.mIvClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
            target.mTvPlate = finder.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTvPlate'", TextView.class);
            target.mTvBrandCode = finder.findRequiredViewAsType(source, R.id.tv_brand_code, "field 'mTvBrandCode'", TextView.class);
            target.mTvIdCode = finder.findRequiredViewAsType(source, R.id.tv_id_code, "field 'mTvIdCode'", TextView.class);
            target.mTvEngineCode = finder.findRequiredViewAsType(source, R.id.tv_engine_code, "field 'mTvEngineCode'", TextView.class);
            target.mTvRegTime = finder.findRequiredViewAsType(source, R.id.tv_reg_time, "field 'mTvRegTime'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Reads target into a local, checks it, then clears; a repeated unbind sees null and
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvClose = null;
            target.mTvPlate = null;
            target.mTvBrandCode = null;
            target.mTvIdCode = null;
            target.mTvEngineCode = null;
            target.mTvRegTime = null;

            // Without this the binder would keep the dialog reachable, and a second unbind would
            // pass the check.
            this.target = null;
        }
    }
}
