/*
 * Binds the map and pager views of the step detail screen into the activity and wires the back
 * icon to its back method. unbind clears both fields, detaches the click listener and drops the
 * target, so calling it twice throws.
 */
package com.meltadex.ucar.ui.club.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;

public class ActivitiesStepDetailActivity$$ViewBinder<T extends ActivitiesStepDetailActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new StepDetailBinding<>(target, finder, source);
    }

    protected static class StepDetailBinding<T extends ActivitiesStepDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so that unbind can remove the listener it set.
         */
        private View backView;

        protected StepDetailBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is missing from source or the view is not of
            // the given class.
            target.mapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'viewPager'", ViewPager.class);

            View view;
            view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
            backView = view;
            // DebouncingOnClickListener drops clicks that follow too closely on one another.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.back();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mapView = null;
            target.viewPager = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
