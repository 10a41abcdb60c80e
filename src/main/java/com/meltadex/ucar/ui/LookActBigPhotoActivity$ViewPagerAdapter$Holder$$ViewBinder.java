/*
 * Binds the photo view and progress ring of each pager page's Holder, in the same way as the
 * activity binder. The constructor resolves both required views from the page's inflated layout
 * and stores them on the holder, and unbind clears them once.
 */
package com.meltadex.ucar.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.PinchImageView;
import com.meltadex.ucar.widget.progressview.CircleProgressView;

public class LookActBigPhotoActivity$ViewPagerAdapter$Holder$$ViewBinder<T extends LookActBigPhotoActivity.ViewPagerAdapter.Holder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new HolderUnbinder<>(target, finder, source);
    }

    protected static class HolderUnbinder<T extends LookActBigPhotoActivity.ViewPagerAdapter.Holder> implements Unbinder {
        protected T target;

        protected HolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The lookup also checks the class, so iv_photo must be a PinchImageView and progress
            // a CircleProgressView in the page layout.
            target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", PinchImageView.class);
            target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircleProgressView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvPhoto = null;
            target.mProgress = null;

            this.target = null;
        }
    }
}
