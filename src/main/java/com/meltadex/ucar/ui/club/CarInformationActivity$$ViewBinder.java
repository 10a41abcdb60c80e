/*
 * Butter Knife binder for CarInformationActivity. Its bind method creates an unbinder whose
 * constructor finds five views in the source by id, casts each one to its declared type and stores
 * it in the activity's matching field. Its unbind method later sets all five fields back to null.
 */
package com.meltadex.ucar.ui.club;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CarInformationActivity$$ViewBinder<T extends CarInformationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CarInformationUnbinder<>(target, finder, source);
    }

    protected static class CarInformationUnbinder<T extends CarInformationActivity> implements Unbinder {
        protected T target;

        /**
         * Every lookup is required, so binding fails if the layout lacks one of these ids or holds
         * a different view type there, instead of leaving a null field.
         */
        protected CarInformationUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlAdd = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlAdd'", FrameLayout.class);
            target.mIvAdd = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvAdd'", ImageView.class);
            target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The held target is the only record that a binding is active, so a second unbind call
            // finds null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlAdd = null;
            target.mIvAdd = null;
            target.superRecyclerView = null;

            this.target = null;
        }
    }
}
