package com.meltadex.ucar.ui;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class LookVideoActivity$$ViewBinder<T extends LookVideoActivity> implements c_2<T> {

    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new LookVideoUnbinder<>(target, finder, source);
    }

    /**
     * Binds videoView and routes taps on fl_close to close(). It uses the same activity_look_video
     * ids as LookPhotoVideoByOneActivity.
     */
    protected static class LookVideoUnbinder<T extends LookVideoActivity> implements Unbinder {
        private View closeView;
        protected T target;

        /**
         * target is final because the click listener captures it.
         */
        protected LookVideoUnbinder(final T target, b_2 finder, Object source) {
            this.target = target;
            target.mVideo = finder.a(source, R.id.videoView, "field 'mVideo'", VideoView.class);
            this.closeView = finder.a(source, R.id.fl_close, "method 'close'");
            this.closeView.setOnClickListener(new butterknife.a.a_2() {
                @Override
                public void a(View view) {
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
