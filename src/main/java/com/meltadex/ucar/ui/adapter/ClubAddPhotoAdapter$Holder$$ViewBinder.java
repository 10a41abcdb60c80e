/*
 * Binds a ClubAddPhotoAdapter.Holder by finding the required photo and delete image views in the
 * row by id. unbind nulls both fields and the target, and a second unbind throws because the
 * bindings are already cleared.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class ClubAddPhotoAdapter$Holder$$ViewBinder<T extends ClubAddPhotoAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }
  protected static class Binding<T extends ClubAddPhotoAdapter.Holder> implements Unbinder {
    protected T target;
    protected Binding(final T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      // The delete view is looked up as required too, so every row layout must contain iv_delete.
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mIvDelete = null;

      this.target = null;
    }
  }
}
