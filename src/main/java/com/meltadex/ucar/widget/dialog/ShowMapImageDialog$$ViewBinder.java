/*
 * Connects a ShowMapImageDialog to its image, video, progress and back views. The Binder
 * constructor finds each one by id in source and assigns it to the dialog's field, failing if a
 * view is absent. back is fetched as a plain View with no type check. unbind nulls the four fields
 * and the target, and it throws if called again.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ShowMapImageDialog$$ViewBinder<T extends ShowMapImageDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder<>(target, finder, source);
  }

  protected static class Binder<T extends ShowMapImageDialog> implements Unbinder {
    protected T target;

    protected Binder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvImage = finder.findRequiredViewAsType(source, R.id.iv_map_image, "field 'mIvImage'", ImageView.class);
      target.mVPlayer = finder.findRequiredViewAsType(source, R.id.vv_media, "field 'mVPlayer'", VideoView.class);
      target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
      // Only presence is required here, because the field is typed as View.
      target.back = finder.findRequiredView(source, R.id.view, "field 'back'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind arrives with target already null and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvImage = null;
      target.mVPlayer = null;
      target.mProgress = null;
      target.back = null;

      this.target = null;
    }
  }
}
