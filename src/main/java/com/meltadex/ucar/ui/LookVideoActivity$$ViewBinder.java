/*
 * Binds LookVideoActivity's video view and wires a debounced click on fl_close to the activity's
 * close method. The constructor stores the video view in mVideo and keeps the close view, and
 * unbind clears the field, removes that listener and drops the target, after which a second call
 * throws.
 */
package com.meltadex.ucar.ui;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class LookVideoActivity$$ViewBinder<T extends LookVideoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new LookVideoUnbinder<>(target, finder, source);
    }

    protected static class LookVideoUnbinder<T extends LookVideoActivity> implements Unbinder {
        /**
         * Kept so unbind can detach the listener; the activity has no field for this view.
         */
        private View closeView;
        protected T target;

        protected LookVideoUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.mVideo = finder.findRequiredViewAsType(source, R.id.videoView, "field 'mVideo'", VideoView.class);
            this.closeView = finder.findRequiredView(source, R.id.fl_close, "method 'close'");
            // Repeat taps that arrive before the listener re-enables itself are dropped.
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

            closeView.setOnClickListener(null);
            closeView = null;

            this.target = null;
        }
    }
}
