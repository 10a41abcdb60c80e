/*
 * Fills WidthDrawDialog's amount text and grid password view from views in the source and clears
 * them on unbind. The lookups happen when the unbinder is built and fail if a view is missing or
 * wrongly typed. The target reference is dropped at the end of unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.jungly.gridpasswordview.GridPasswordView;

@SuppressWarnings("unchecked")
public class WidthDrawDialog$$ViewBinder<T extends WidthDrawDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new WidthDrawDialogUnbinder<>(target, finder, source);
    }

    protected static class WidthDrawDialogUnbinder<T extends WidthDrawDialog> implements Unbinder {
        protected T target;

        protected WidthDrawDialogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
            // The view must be a GridPasswordView from the gridpasswordview library.
            target.mGPassView = finder.findRequiredViewAsType(source, R.id.gv_pass, "field 'mGPassView'", GridPasswordView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvMoney = null;
            target.mGPassView = null;

            this.target = null;
        }
    }
}
