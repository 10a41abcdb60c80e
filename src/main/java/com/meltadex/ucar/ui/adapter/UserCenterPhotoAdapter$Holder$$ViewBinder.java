/*
 * Implements the ButterKnife ViewBinder for UserCenterPhotoAdapter.Holder. bind looks up the photo
 * and delete image views in the source and assigns them to the holder. The returned Unbinder
 * clears those fields again and can be used once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class UserCenterPhotoAdapter$Holder$$ViewBinder<T extends UserCenterPhotoAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        return new PhotoHolderUnbinder<>(target, finder, source);
    }

    protected static class PhotoHolderUnbinder<T extends UserCenterPhotoAdapter.Holder> implements Unbinder {
        protected T target;

        protected PhotoHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            this.target = target;
            // The description strings name the holder fields, so renaming a Holder field means
            // changing its string here too.
            target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
            target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, because target is set to null at the end of the first
            // call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvPhoto = null;
            target.mIvDelete = null;

            this.target = null;
        }
    }
}
