/*
 * Binds the thumbnail and check-mark image fields of ActGalleryPhotoAdapter.Holder by id when bind
 * is called, and clears both when unbind is called. A missing or mistyped view throws during
 * binding, and a second unbind throws because the first sets target to null.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActGalleryPhotoAdapter$Holder$$ViewBinder<T extends ActGalleryPhotoAdapter.Holder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends ActGalleryPhotoAdapter.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvImage = finder.findRequiredViewAsType(source, R.id.sticker_thumb_image, "field 'mIvImage'", ImageView.class);
      target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvImage = null;
      target.mIvCheck = null;

      this.target = null;
    }
  }
}
