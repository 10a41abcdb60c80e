/*
 * Binds and releases the four view fields of a CreateTravelsPhotoAdapter.Holder. The
 * PhotoHolderBinder constructor finds and casts each required view by id, and unbind nulls them
 * all and drops the target, throwing if it was already cleared.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CreateTravelsPhotoAdapter$Holder$$ViewBinder<T extends CreateTravelsPhotoAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller keeps this Unbinder to release the cell's views later.
    return new PhotoHolderBinder<>(target, finder, source);
  }

  protected static class PhotoHolderBinder<T extends CreateTravelsPhotoAdapter.Holder> implements Unbinder {
    protected T target;

    protected PhotoHolderBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRlBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mRlAdd = finder.findRequiredViewAsType(source, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind fails here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlBg = null;
      target.mIvPhoto = null;
      target.mIvDelete = null;
      target.mRlAdd = null;

      this.target = null;
    }
  }
}
