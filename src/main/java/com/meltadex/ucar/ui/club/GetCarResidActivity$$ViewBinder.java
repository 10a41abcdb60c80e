/*
 * Fills the activity's view fields from a source by resource id and clears them again. bind
 * creates a ViewUnbinder whose constructor looks up each view, casts it to its field's type and
 * assigns it. unbind later nulls the same eight fields, and a second call throws.
 */
package com.meltadex.ucar.ui.club;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyVideoView;

public class GetCarResidActivity$$ViewBinder<T extends GetCarResidActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends GetCarResidActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout without the id fails the bind, and the quoted field
      // name in the message shows which view is missing.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mLlTake = finder.findRequiredViewAsType(source, R.id.ll_take_photo, "field 'mLlTake'", LinearLayout.class);
      target.mVideoView = finder.findRequiredViewAsType(source, R.id.vv_player, "field 'mVideoView'", MyVideoView.class);
      target.mIvVideo = finder.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
      target.mIvTake = finder.findRequiredViewAsType(source, R.id.iv_btn, "field 'mIvTake'", ImageView.class);
      target.mBtnFinish = finder.findRequiredViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a repeated call stops here instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mLlTake = null;
      target.mVideoView = null;
      target.mIvVideo = null;
      target.mIvTake = null;
      target.mBtnFinish = null;

      this.target = null;
    }
  }
}
