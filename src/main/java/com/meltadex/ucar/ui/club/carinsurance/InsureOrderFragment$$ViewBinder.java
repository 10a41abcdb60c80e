/*
 * Binds the fragment's single recycler view by id into its package-visible field, and clears it
 * again on unbind. The returned unbinder holds the target only between those two calls, so a
 * repeated unbind throws IllegalStateException.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class InsureOrderFragment$$ViewBinder<T extends InsureOrderFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InsureOrderFragment$$ViewBinder.FragmentUnbinder<>(target, finder, source);
    }

    protected static class FragmentUnbinder<T extends InsureOrderFragment> implements Unbinder {
        protected T target;

        protected FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Only the recycler is cleared, matching the single view the constructor looked up.
            target.mRecyclerView = null;

            this.target = null;
        }
    }
}
