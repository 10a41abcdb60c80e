/*
 * Binds the check mark and cover image of a cover row into a CoverAdapter.Holder and clears them
 * on unbind. The unbinder's constructor resolves both views from the source by id and fails if
 * either is missing or of another type. unbind nulls them, and a second call throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CoverAdapter$Holder$$ViewBinder<T extends CoverAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CoverHolderUnbinder<>(target, finder, source);
    }

    protected static class CoverHolderUnbinder<T extends CoverAdapter.Holder> implements Unbinder {
        protected T target;

        protected CoverHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
            target.mIvCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvCheck = null;
            target.mIvCover = null;

            // Dropping target is what lets a later unbind detect the cleared state.
            this.target = null;
        }
    }
}
