/*
 * Binds UseIntroDialog's list view and routes taps on the close area to its close method.
 * Unbinding sets the list field to null, removes the click listener from the close view and drops
 * both kept references. Calling unbind twice throws IllegalStateException.
 */
package com.meltadex.ucar.widget.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

@SuppressWarnings("unchecked")
public class UseIntroDialog$$ViewBinder<T extends UseIntroDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new UseIntroDialogUnbinder<>(target, finder, source);
    }

    protected static class UseIntroDialogUnbinder<T extends UseIntroDialog> implements Unbinder {
        protected T target;

        /**
         * Kept so that unbind can take the listener off this view.
         */
        private View closeView;

        /**
         * target is final because the anonymous listener below captures it.
         */
        protected UseIntroDialogUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
            View view = finder.findRequiredView(source, R.id.fl_close, "method 'close'");
            closeView = view;
            // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so
            // a double tap calls close once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.close();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;

            // Removing the listener stops later taps from calling close on a target whose fields
            // were cleared.
            closeView.setOnClickListener(null);
            closeView = null;

            this.target = null;
        }
    }
}
