/*
 * Wires TakeVideoAndPhotoActivity's view fields for ButterKnife. bind creates a holder whose
 * constructor looks up the picture label, video label and preview frame in source and assigns them
 * to the target; unbind sets those fields back to null. Each holder can be unbound once.
 */
package com.meltadex.ucar.ui;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class TakeVideoAndPhotoActivity$$ViewBinder<T extends TakeVideoAndPhotoActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BinderHolder<>(target, finder, source);
  }

  protected static class BinderHolder<T extends TakeVideoAndPhotoActivity> implements Unbinder {
    protected T target;

    protected BinderHolder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view has another type; the
      // quoted field name appears in that error.
      target.mTvPicture = finder.findRequiredViewAsType(source, R.id.tv_picture, "field 'mTvPicture'", TextView.class);
      target.mTvVideo = finder.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
      target.mFlBg = finder.findRequiredViewAsType(source, R.id.fl, "field 'mFlBg'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared on the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvPicture = null;
      target.mTvVideo = null;
      target.mFlBg = null;

      this.target = null;
    }
  }
}
