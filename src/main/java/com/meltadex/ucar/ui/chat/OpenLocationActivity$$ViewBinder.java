/*
 * Binds OpenLocationActivity's title text and map view to its fields and routes clicks on the back
 * area to back. bind creates OpenLocationUnbinder, which looks up the views and keeps the back
 * view so its listener can be detached later. On unbind it nulls the fields.
 */
package com.meltadex.ucar.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;

public class OpenLocationActivity$$ViewBinder<T extends OpenLocationActivity> implements ViewBinder<T> {

    protected static class OpenLocationUnbinder<T extends OpenLocationActivity> implements Unbinder {

        protected T target;
        private View backView;

        protected OpenLocationUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mapView = finder.findRequiredViewAsType(source, R.id.amap_view, "field 'mapView'", MapView.class);
            // The back area is bound only for its click, since the activity has no field for it;
            // only the debounced listener is attached.
            View backTemp = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            backView = backTemp;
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
            // target is nulled at the end of the first unbind, so a repeated call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mapView = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new OpenLocationActivity$$ViewBinder.OpenLocationUnbinder<T>(target, finder, source);
    }
}
