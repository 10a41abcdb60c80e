/*
 * Binds LookPhotoVideoByOneActivity's video view, photo view and progress ring, and routes taps on
 * fl_back and fl_close to the activity's back and close methods. The constructor keeps both
 * clickable views so unbind can detach their listeners; unbind then clears the fields and the
 * target, which makes it single use.
 */
package com.meltadex.ucar.ui;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.PinchImageView;
import com.meltadex.ucar.widget.progressview.CircleProgressView;

public class LookPhotoVideoByOneActivity$$ViewBinder<T extends LookPhotoVideoByOneActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new LookPhotoVideoUnbinder<>(target, finder, source);
    }

    protected static class LookPhotoVideoUnbinder<T extends LookPhotoVideoByOneActivity> implements Unbinder {
        /**
         * Held only so unbind can remove the click listeners; the activity has no fields for these
         * views.
         */
        private View backView;
        private View closeView;
        protected T target;

        protected LookPhotoVideoUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.mVideo = finder.findRequiredViewAsType(source, R.id.videoView, "field 'mVideo'", VideoView.class);
            target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", PinchImageView.class);
            target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircleProgressView.class);
            this.backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself,
            // so a quick double tap calls back once.
            this.backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // target is final so the anonymous listener can reach it.
                    target.back();
                }
            });
            this.closeView = finder.findRequiredView(source, R.id.fl_close, "method 'close'");
            this.closeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.close();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mVideo = null;
            target.mIvPhoto = null;
            target.mProgress = null;

            // Listeners are removed before the views are dropped so the views no longer hold
            // callbacks into the activity.
            backView.setOnClickListener(null);
            backView = null;
            closeView.setOnClickListener(null);
            closeView = null;

            this.target = null;
        }
    }
}
