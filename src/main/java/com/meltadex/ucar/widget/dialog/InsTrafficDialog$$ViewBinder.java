/*
 * Binds the list and commit text of an InsTrafficDialog from a given source and returns an
 * Unbinder that clears them. The lookups run in the binder's constructor and throw if a required
 * view is missing.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class InsTrafficDialog$$ViewBinder<T extends InsTrafficDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InsTrafficFieldBinder<>(target, finder, source);
    }

    protected static class InsTrafficFieldBinder<T extends InsTrafficDialog> implements Unbinder {

        protected T target;

        protected InsTrafficFieldBinder(T target, Finder finder, Object source) {
            this.target = target;

            // The id here is list_view, which is not the listView id used for the insurance list,
            // so each layout must carry its own spelling.
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
            target.mTvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // After one unbind target is null, so any further call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;
            target.mTvCommit = null;

            this.target = null;
        }
    }
}
