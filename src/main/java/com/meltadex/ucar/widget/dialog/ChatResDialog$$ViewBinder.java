/*
 * Binds the image view, video view, progress bar and backdrop view of a ChatResDialog from a
 * source, and clears them again on unbind. The backdrop is looked up untyped because the dialog
 * stores it as a plain View. The other three are checked against their declared classes, and a
 * mismatch stops binding.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyVideoView;
import com.meltadex.ucar.widget.scaleimage.ScaleView;

public class ChatResDialog$$ViewBinder<T extends ChatResDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ChatResDialogUnbinder(target, finder, source);
    }

    protected static class ChatResDialogUnbinder<T extends ChatResDialog> implements Unbinder {
        protected T target;

        protected ChatResDialogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mIvImage = finder.findRequiredViewAsType(source, R.id.iv_map_image, "field 'mIvImage'", ScaleView.class);
            target.mVPlayer = finder.findRequiredViewAsType(source, R.id.vv_media, "field 'mVPlayer'", MyVideoView.class);
            target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
            // findRequiredView only checks that the view exists; unlike the lookups above it does
            // no class check.
            target.back = finder.findRequiredView(source, R.id.view, "field 'back'");
        }

        @Override
        public void unbind() {
            // Unbinding twice throws, because the first call leaves target null.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvImage = null;
            target.mVPlayer = null;
            target.mProgress = null;
            target.back = null;

            this.target = null;
        }
    }
}
