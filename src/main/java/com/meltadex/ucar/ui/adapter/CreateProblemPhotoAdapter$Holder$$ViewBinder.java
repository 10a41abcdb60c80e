/*
 * Binds the five view fields of a CreateProblemPhotoAdapter.Holder by id and clears them again.
 * bind returns a HolderUnbinder whose constructor does every required lookup and keeps the target
 * for unbind.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CreateProblemPhotoAdapter$Holder$$ViewBinder<T extends CreateProblemPhotoAdapter.Holder> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    return new CreateProblemPhotoAdapter$Holder$$ViewBinder.HolderUnbinder(target, finder, source);
  }

  protected static class HolderUnbinder<T extends CreateProblemPhotoAdapter.Holder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required and typed, so a missing id or a wrong view class fails here rather
     * than later.
     */
    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRlBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mRlAdd = finder.findRequiredViewAsType(source, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
      target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call, because the target reference is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlBg = null;
      target.mIvPhoto = null;
      target.mIvDelete = null;
      target.mRlAdd = null;
      target.mIvPlay = null;

      this.target = null;
    }
  }
}
