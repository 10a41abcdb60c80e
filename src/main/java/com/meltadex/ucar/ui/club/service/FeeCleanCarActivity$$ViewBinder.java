/*
 * Binds five views of a FeeCleanCarActivity to its fields by resource id and clears them again on
 * unbind. bind creates a ViewBinderImpl, whose constructor looks up and assigns every view at
 * once. The instance keeps the target so unbind can null the same fields later. Unbind works only
 * once.
 */
package com.meltadex.ucar.ui.club.service;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.RecyclerViewPager;

public class FeeCleanCarActivity$$ViewBinder<T extends FeeCleanCarActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A new ViewBinderImpl is made for each call, and the fields are assigned inside its
        // constructor.
        return new ViewBinderImpl<>(target, finder, source);
    }

    protected static class ViewBinderImpl<T extends FeeCleanCarActivity> implements Unbinder {
        protected T target;

        protected ViewBinderImpl(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a layout without this id fails during binding rather
            // than leaving the field null. The quoted text names the field in that error.
            target.mapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
            target.mIvFindMe = finder.findRequiredViewAsType(source, R.id.iv_find_me, "field 'mIvFindMe'", ImageView.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mRlView = finder.findRequiredViewAsType(source, R.id.rl_view, "field 'mRlView'", RelativeLayout.class);
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mViewPager'", RecyclerViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is cleared at the end of the first unbind, so any second call lands here
            // and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mapView = null;
            target.mIvFindMe = null;
            target.mFlBack = null;
            target.mRlView = null;
            target.mViewPager = null;

            this.target = null;
        }
    }
}
