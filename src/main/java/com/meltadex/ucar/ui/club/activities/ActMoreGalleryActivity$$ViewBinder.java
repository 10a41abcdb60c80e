/*
 * Attaches the gallery screen's title, count, time and photo-grid views to an
 * ActMoreGalleryActivity and connects the back container to back() through a debounced click
 * listener. unbind reverses this: it nulls the four fields, detaches the listener and clears
 * target, so calling it twice throws IllegalStateException.
 */
package com.meltadex.ucar.ui.club.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActMoreGalleryActivity$$ViewBinder<T extends ActMoreGalleryActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActMoreGalleryUnbinder<>(target, finder, source);
    }

    protected static class ActMoreGalleryUnbinder<T extends ActMoreGalleryActivity> implements Unbinder {
        protected T target;
        /**
         * The only view held here, because it is the only one whose listener must be removed.
         */
        private View backView;

        protected ActMoreGalleryUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mGvPhoto = finder.findRequiredViewAsType(source, R.id.gv_photo, "field 'mGvPhoto'", GridView.class);
            // There is no field for fl_back; it is looked up only to attach the click handler.
            View view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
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
            // A null target means the bindings were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mTvCount = null;
            target.mTvTime = null;
            target.mGvPhoto = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }

}
