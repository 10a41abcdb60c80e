/*
 * Binds a RedPayFaildDialog's single confirm button. The Binding constructor looks up btn_sure in
 * source as a required Button and stores it in mBtnSure. unbind clears that field and the target.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RedPayFaildDialog$$ViewBinder<T extends RedPayFaildDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends RedPayFaildDialog> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;
            target.mBtnSure = finder.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws because the target reference is already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mBtnSure = null;

            this.target = null;
        }
    }
}
