/*
 * Binds the four views of a MyActGalleryAdapter.Holder: the delete ImageView, the photo ImageView,
 * the editable title and the read-only title. bind wraps the holder in a HolderUnbinder whose
 * constructor finds each view by id in the source. unbind nulls the four fields and then its own
 * target.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MyActGalleryAdapter$Holder$$ViewBinder<T extends MyActGalleryAdapter.Holder> implements ViewBinder<T> {
    public MyActGalleryAdapter$Holder$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MyActGalleryAdapter$Holder$$ViewBinder.HolderUnbinder(target, finder, source);
    }

    protected static class HolderUnbinder<T extends MyActGalleryAdapter.Holder> implements Unbinder {
        protected T target;

        protected HolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The delete control is found under tv_delete and must be an ImageView, or the lookup
            // throws.
            target.mIvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field \'mIvDelete\'", ImageView.class);
            target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field \'mIvPhoto\'", ImageView.class);
            target.mEtTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field \'mEtTitle\'", EditText.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a second unbind, because the first call clears target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvDelete = null;
            target.mIvPhoto = null;
            target.mEtTitle = null;
            target.mTvTitle = null;

            // After this the unbinder holds no reference to the holder.
            this.target = null;
        }
    }
}
