/*
 * Copies six views of the crop screen into the activity's fields, and clears them again. bind
 * hands all the work to an unbinder whose constructor looks up each view by id, checks its type
 * and assigns it. unbind nulls the same six fields and then its own target reference.
 */
package com.meltadex.ucar.ui.chat.emoji;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.simplecropview.CropImageView;

public class CustomCropViewActivity$$ViewBinder<T extends CustomCropViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CustomCropViewUnbinder<>(target, finder, source);
  }

  protected static class CustomCropViewUnbinder<T extends CustomCropViewActivity> implements Unbinder {
    protected T target;

    protected CustomCropViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from source or the view has another
      // type; the quoted text names the field in that error.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mCropView = finder.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropView'", CropImageView.class);
      target.mCbSpeed = finder.findRequiredViewAsType(source, R.id.cb_speed, "field 'mCbSpeed'", CheckBox.class);
      target.mFlFinish = finder.findRequiredViewAsType(source, R.id.fl_finish, "field 'mFlFinish'", FrameLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mRlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mCropView = null;
      target.mCbSpeed = null;
      target.mFlFinish = null;
      target.mFlBack = null;
      target.mRlBottom = null;

      this.target = null;
    }
  }
}
