/*
 * Connects the activity's three view fields and three click handlers to its layout, and later
 * undoes that. bind creates an ActivityUnbinder; its constructor does every lookup and sets every
 * listener. unbind reverses all of it and may run only once.
 */
package com.meltadex.ucar.ui.club.experience;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.xlistview.XListView;

/**
 * Butter Knife binder for NewUseCarExpActivity, typed so it works with the activity or a subclass.
 */
public class NewUseCarExpActivity$$ViewBinder<T extends NewUseCarExpActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding work happens in the unbinder's constructor, so the returned object already
        // holds every reference that unbind must release.
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the three clicked views so unbind can null the fields and detach the
     * listeners later.
     */
    protected static class ActivityUnbinder<T extends NewUseCarExpActivity> implements Unbinder {
        protected T target;
        private View addExpView;
        private View backView;
        private View changeListView;

        protected ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            View view;

            // Each lookup finds a view by id and checks its class. The quoted description is used
            // in the library's error message if the view is missing or has the wrong type.
            target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", XListView.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
            target.mIvChange = finder.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);

            // The click view is kept in a field because unbind must clear its listener.
            // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the
            // activity method.
            view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            this.backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    target.back();
                }
            });

            view = finder.findRequiredView(source, R.id.fl_add_exp, "method 'addExp'");
            this.addExpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    target.addExp();
                }
            });

            view = finder.findRequiredView(source, R.id.fl_change_list, "method 'changeList'");
            this.changeListView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    target.changeList();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end, so a second unbind call lands here and throws
            // instead of dereferencing cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;
            target.viewPager = null;
            target.mIvChange = null;

            // Detaching the listeners drops the anonymous classes' hold on the activity. The
            // fields are then nulled.
            backView.setOnClickListener(null);
            backView = null;
            addExpView.setOnClickListener(null);
            addExpView = null;
            changeListView.setOnClickListener(null);
            changeListView = null;

            this.target = null;
        }
    }
}
