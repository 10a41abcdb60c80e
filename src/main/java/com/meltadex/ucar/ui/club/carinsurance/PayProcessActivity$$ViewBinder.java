/*
 * Connects PayProcessActivity to its layout through Butter Knife. bind creates a Binding, whose
 * constructor finds the recycler view and the title by id and stores them in the activity's
 * fields. It also wires the back frame to the activity's back method. unbind undoes all of this
 * and can succeed only once per Binding.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class PayProcessActivity$$ViewBinder<T extends PayProcessActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends PayProcessActivity> implements Unbinder {
        protected T target;

        /**
         * Held here because the activity keeps no field for the back frame, and unbind still needs
         * it to detach the click listener.
         */
        private View backView;

        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            backView = view;
            // Butter Knife's debouncing listener drops a click that follows too quickly after
            // another, so a rapid double tap calls back only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.back();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRecyclerView = null;
            target.mTvTitle = null;

            backView.setOnClickListener(null);
            backView = null;

            // Clearing target last is what makes a second unbind throw at the null check above.
            this.target = null;
        }
    }
}
