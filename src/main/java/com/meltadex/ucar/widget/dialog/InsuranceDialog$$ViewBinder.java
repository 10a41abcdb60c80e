/*
 * Binds the list and cancel text of an InsuranceDialog from a given source and returns an Unbinder
 * that clears both. The lookups happen in the binder's constructor, and unbind is allowed once.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class InsuranceDialog$$ViewBinder<T extends InsuranceDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InsuranceFieldBinder<T>(target, finder, source);
    }

    protected static class InsuranceFieldBinder<T extends InsuranceDialog> implements Unbinder {

        protected T target;

        protected InsuranceFieldBinder(T target, Finder finder, Object source) {
            this.target = target;

            // The layout id here is listView in camel case, and it must match the insurance layout
            // exactly.
            target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
            target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;
            target.mTvCancel = null;

            this.target = null;
        }
    }
}
