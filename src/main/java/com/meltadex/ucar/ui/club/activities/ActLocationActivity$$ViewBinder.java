/*
 * Attaches the location screen's views and click handlers to an ActLocationActivity and can
 * release them again. bind hands the work to an unbinder whose constructor looks up each required
 * view in source, stores it in the activity's field, and gives the find-me, commit and back views
 * debounced click listeners that call findMe, commit and back. The unbinder keeps those three
 * clickable views so that unbind can detach their listeners. unbind then nulls the fields and its
 * own target, so a second call throws IllegalStateException.
 */
package com.meltadex.ucar.ui.club.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;

public class ActLocationActivity$$ViewBinder<T extends ActLocationActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup runs eagerly in the constructor, so a required view missing from source
        // fails during bind rather than at first use.
        return new ActLocationUnbinder<>(target, finder, source);
    }

    protected static class ActLocationUnbinder<T extends ActLocationActivity> implements Unbinder {
        protected T target;
        /**
         * Kept only so unbind can remove the listener; mIvFindMe on the activity refers to the
         * same view.
         */
        private View findMeView;
        private View commitView;
        private View backView;

        protected ActLocationUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mapView = finder.findRequiredViewAsType(source, R.id.amap_view, "field 'mapView'", MapView.class);
            // The description names both the field and the method because this one view serves
            // both, so a failed lookup reports both uses.
            View view = finder.findRequiredView(source, R.id.iv_find_me, "field 'mIvFindMe' and method 'findMe'");
            target.mIvFindMe = (ImageView) finder.castView(view, R.id.iv_find_me, "field 'mIvFindMe'");
            this.findMeView = view;
            // The debouncing listener drops rapid repeat taps, so a quick double tap does not run
            // findMe twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    target.findMe();
                }
            });
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'commit'");
            target.mTvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
            this.commitView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    target.commit();
                }
            });
            // fl_back has no field on the activity; it is looked up only to attach the back
            // handler, so backView is the only reference that unbind can clear.
            view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            this.backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    target.back();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target doubles as the "already unbound" flag.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mapView = null;
            target.mIvFindMe = null;
            target.mRecyclerView = null;
            target.mTvCommit = null;

            // The listeners capture target, so clearing them stops views that outlive the activity
            // from keeping it reachable.
            findMeView.setOnClickListener(null);
            findMeView = null;
            commitView.setOnClickListener(null);
            commitView = null;
            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }

}
