/*
 * Binds SendLocationActivity's views and click handlers by resource id, and clears them again on
 * unbind. bind() returns an ActivityUnbinder whose constructor does all the work: it looks up each
 * required view, stores it in the activity's field, and attaches click listeners that call the
 * activity's handler methods. unbind() reverses this by nulling those fields and detaching the
 * listeners from the four clickable views. It can run only once per bind.
 */
package com.meltadex.ucar.ui.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.CustomSearchView;

public class SendLocationActivity$$ViewBinder<T extends SendLocationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens entirely inside the constructor, so the views are attached as soon as
        // bind returns.
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the four clickable views, so that unbind can detach their listeners
     * afterwards.
     */
    protected static class ActivityUnbinder<T extends SendLocationActivity> implements Unbinder {
        protected T target;
        /**
         * Bound only as the back button, with no matching field on the activity; this reference is
         * the only way to detach its listener.
         */
        private View backView;
        private View rightButtonView;
        private View headerView;
        private View findMeView;

        protected ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvFinish = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvFinish'", TextView.class);
            // The view is looked up once and then cast for the field, because the same instance
            // also receives the click listener below. The description string names the field and
            // method in the error raised if the id is missing from the layout.
            View view = finder.findRequiredView(source, R.id.fl_right, "field 'mFlFinish' and method 'sendLocation'");
            target.mFlFinish = (FrameLayout) finder.castView(view, R.id.fl_right, "field 'mFlFinish'");
            rightButtonView = view;
            // Butterknife's debouncing listener ignores clicks that arrive in quick succession, so
            // sendLocation does not run twice from one double tap.
            rightButtonView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.sendLocation();
                }
            });
            target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", CustomSearchView.class);
            view = finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader' and method 'checkHeader'");
            target.mRlHeader = (RelativeLayout) finder.castView(view, R.id.rl_header, "field 'mRlHeader'");
            headerView = view;
            headerView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.checkHeader();
                }
            });
            target.mTvHeader = finder.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
            target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
            target.mapView = finder.findRequiredViewAsType(source, R.id.amap_view, "field 'mapView'", MapView.class);
            view = finder.findRequiredView(source, R.id.iv_find_me, "field 'mIvFindMe' and method 'findMe'");
            target.mIvFindMe = (ImageView) finder.castView(view, R.id.iv_find_me, "field 'mIvFindMe'");
            findMeView = view;
            findMeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.findMe();
                }
            });
            target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
            // Only a click handler is bound here, so there is no castView or field assignment.
            view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            backView = view;
            backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.back();
                }
            });
        }

        /**
         * Nulls every field that was bound in the order set in the constructor, then releases the
         * listeners and the target.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, so every bind pairs with exactly
            // one unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mTvFinish = null;
            target.mFlFinish = null;
            target.mSearchView = null;
            target.mRlHeader = null;
            target.mTvHeader = null;
            target.mIvCheck = null;
            target.mapView = null;
            target.mIvFindMe = null;
            target.mListView = null;

            // Detaching the listeners drops their references to the activity held by the anonymous
            // classes.
            rightButtonView.setOnClickListener(null);
            rightButtonView = null;
            headerView.setOnClickListener(null);
            headerView = null;
            findMeView.setOnClickListener(null);
            findMeView = null;
            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
