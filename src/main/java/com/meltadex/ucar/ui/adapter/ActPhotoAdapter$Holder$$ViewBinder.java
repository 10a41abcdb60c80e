/*
 * Binds the four view fields of ActPhotoAdapter.Holder: the photo, the delete icon, the background
 * layout and the photo-count text. bind passes the target and source to a HolderUnbinder, whose
 * constructor looks up each field by id; unbind later nulls all four. Every lookup is required, so
 * a missing or mistyped view throws during binding. Unbinding twice throws IllegalStateException,
 * because the first call clears target.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActPhotoAdapter$Holder$$ViewBinder<T extends ActPhotoAdapter.Holder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends ActPhotoAdapter.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
      target.mTvPhotoCount = finder.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'mTvPhotoCount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mIvDelete = null;
      target.mLlBg = null;
      target.mTvPhotoCount = null;

      this.target = null;
    }
  }
}
