/*
 * Attaches an ImageAdapter.Holder to its row view by finding the single image view in the source;
 * unbind clears it once and rejects a second call.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ImageAdapter$Holder$$ViewBinder<T extends ImageAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ImageHolderUnbinder<>(target, finder, source);
  }

  protected static class ImageHolderUnbinder<T extends ImageAdapter.Holder> implements Unbinder {
    protected T target;

    protected ImageHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The row layout must contain an ImageView with the id image, or this lookup fails.
      target.mIvImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mIvImage'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvImage = null;

      this.target = null;
    }
  }
}
