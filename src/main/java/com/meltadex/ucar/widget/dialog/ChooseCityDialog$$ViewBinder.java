/*
 * Looks up the list, its container and the cancel text view of a ChooseCityDialog in the source
 * when binding, and drops those references when unbinding. Lookups run in field order in the
 * unbinder's constructor, and the stored target is also the flag that makes a second unbind throw.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ChooseCityDialog$$ViewBinder<T extends ChooseCityDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ChooseCityDialogUnbinder(target, finder, source);
    }

    protected static class ChooseCityDialogUnbinder<T extends ChooseCityDialog> implements Unbinder {
        protected T target;

        protected ChooseCityDialogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup checks both that the view exists and that it has the right
            // class, naming the field in the error it raises.
            target.mListView = finder.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
            target.mLlList = finder.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
            target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Only the first unbind gets past this check, because it sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;
            target.mLlList = null;
            target.mTvCancel = null;

            this.target = null;
        }
    }
}
