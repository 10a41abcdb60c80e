/*
 * Binds the four view fields of ActivitiesOverActivity by looking up their layout ids through a
 * Finder, and clears them again on unbind. bind returns a ViewsUnbinder whose constructor does
 * every lookup at once, so a missing required view fails during binding rather than on first use.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActivitiesOverActivity$$ViewBinder<T extends ActivitiesOverActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewsUnbinder<>(target, finder, source);
    }

    protected static class ViewsUnbinder<T extends ActivitiesOverActivity> implements Unbinder {
        /**
         * Kept only so unbind can reach the activity's fields; it is set to null once unbind has
         * run.
         */
        protected T target;

        protected ViewsUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mListView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mListView'", ListView.class);
            target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
            target.mIvMoney = finder.findRequiredViewAsType(source, R.id.iv_money, "field 'mIvMoney'", ImageView.class);
            target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind on the same object throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;
            target.mIvBack = null;
            target.mIvMoney = null;
            target.mLlBottom = null;

            this.target = null;
        }
    }
}
