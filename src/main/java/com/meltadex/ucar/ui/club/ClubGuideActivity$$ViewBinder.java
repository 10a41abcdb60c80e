/*
 * Wires four views from ClubGuideActivity's layout into its fields, and later clears them. bind
 * creates a ClubGuideUnbinder whose constructor looks up each view by id in source and casts it to
 * the field's declared type. unbind nulls the same fields and then its own target reference, so a
 * second unbind call throws IllegalStateException.
 */
package com.meltadex.ucar.ui.club;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ClubGuideActivity$$ViewBinder<T extends com.meltadex.ucar.ui.club.ClubGuideActivity> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new ClubGuideUnbinder<T>(target, finder, source);
    }

    /**
     * Holds the target only between binding and unbinding. A null target is the marker that the
     * bindings were already cleared.
     */
    protected static class ClubGuideUnbinder<T extends com.meltadex.ucar.ui.club.ClubGuideActivity> implements Unbinder {
        protected T target;

        protected ClubGuideUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
            target.mIvFoot = finder.findRequiredViewAsType(source, R.id.iv_foot, "field 'mIvFoot'", ImageView.class);
            target.mTvBtn = finder.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mIvHead = null;
            target.mIvFoot = null;
            target.mTvBtn = null;

            this.target = null;
        }
    }
}
