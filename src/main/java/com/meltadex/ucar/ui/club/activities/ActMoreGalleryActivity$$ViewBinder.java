package com.meltadex.ucar.ui.club.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

/**
 * Binds ActMoreGalleryActivity's four display fields and its back click from
 * activity_more_act_gallery.
 */
public class ActMoreGalleryActivity$$ViewBinder<T extends ActMoreGalleryActivity> implements c_2<T> {

    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new ActMoreGalleryUnbinder<>(target, finder, source);
    }

    protected static class ActMoreGalleryUnbinder<T extends ActMoreGalleryActivity> implements Unbinder {
        protected T target;
        private View backView;

        protected ActMoreGalleryUnbinder(final T target, b_2 finder, Object source) {
            this.target = target;
            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvCount = finder.a(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
            target.mTvTime = finder.a(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mGvPhoto = finder.a(source, R.id.gv_photo, "field 'mGvPhoto'", GridView.class);
            // fl_back has no field here; it is looked up only to wire back().
            View view = finder.a(source, R.id.fl_back, "method 'back'");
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
            target.mTvCount = null;
            target.mTvTime = null;
            target.mGvPhoto = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }

}
