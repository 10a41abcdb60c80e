/*
 * Binds the photo image and description text fields of ActMorePhotoAdapter.Holder by id, and
 * clears them on unbind. bind returns a HolderUnbinder that keeps the target so unbind can null
 * both fields. A missing or mistyped view throws during binding, and a second unbind throws
 * IllegalStateException.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActMorePhotoAdapter$Holder$$ViewBinder<T extends ActMorePhotoAdapter.Holder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends ActMorePhotoAdapter.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mTvDesc = null;

      this.target = null;
    }
  }
}
