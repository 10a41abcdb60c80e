package com.meltadex.ucar.ui.club.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;

/**
 * Binds ActLocationActivity's views and click handlers. Every id used here must exist in
 * activity_act_location.
 */
public class ActLocationActivity$$ViewBinder<T extends ActLocationActivity> implements c_2<T> {

    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new ActLocationUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the views that received click listeners alongside the target.
     */
    protected static class ActLocationUnbinder<T extends ActLocationActivity> implements Unbinder {
        protected T target;
        private View findMeView;
        private View commitView;
        private View backView;

        protected ActLocationUnbinder(final T target, b_2 finder, Object source) {
            this.target = target;
            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mapView = finder.a(source, R.id.amap_view, "field 'mapView'", MapView.class);
            // iv_find_me is both a field and a click target, so one lookup feeds the cast and the
            // listener.
            View view = finder.a(source, R.id.iv_find_me, "field 'mIvFindMe' and method 'findMe'");
            target.mIvFindMe = (ImageView) finder.a(view, R.id.iv_find_me, "field 'mIvFindMe'");
            this.findMeView = view;
            view.setOnClickListener(new a_2() {
                @Override
                public void a(View p) {
                    target.findMe();
                }
            });
            target.mRecyclerView = finder.a(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
            // tv_commit follows the same pattern, wired to commit().
            view = finder.a(source, R.id.tv_commit, "field 'mTvCommit' and method 'commit'");
            target.mTvCommit = (TextView) finder.a(view, R.id.tv_commit, "field 'mTvCommit'");
            this.commitView = view;
            view.setOnClickListener(new a_2() {
                @Override
                public void a(View p) {
                    target.commit();
                }
            });
            // fl_back has no field; it is only wired to back().
            view = finder.a(source, R.id.fl_back, "method 'back'");
            this.backView = view;
            view.setOnClickListener(new a_2() {
                @Override
                public void a(View p) {
                    target.back();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mapView = null;
            target.mIvFindMe = null;
            target.mRecyclerView = null;
            target.mTvCommit = null;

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
