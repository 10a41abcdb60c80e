/*
 * Binds LookPhotoActivity's single pager: the unbinder's constructor looks up
 * image_look_view_pager as a required ViewPager and stores it in mViewPager, and unbind clears
 * that field and the target.
 */
package com.meltadex.ucar.ui;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class LookPhotoActivity$$ViewBinder<T extends LookPhotoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new LookPhotoUnbinder<>(target, finder, source);
    }

    protected static class LookPhotoUnbinder<T extends LookPhotoActivity> implements Unbinder {
        protected T target;

        protected LookPhotoUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Throws if the layout lacks this id or holds another view type there.
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.image_look_view_pager, "field 'mViewPager'", ViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mViewPager = null;

            this.target = null;
        }
    }
}
