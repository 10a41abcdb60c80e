/*
 * Looks up the six views of the capture screen and stores them in the activity's fields, then
 * clears them on request. bind only builds the unbinder. Its constructor performs every lookup at
 * once, and unbind nulls the same six fields and drops its own reference to the activity.
 */
package com.meltadex.ucar.ui.home;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MovieRecorderView;

public class TakePhotoAndVideoActivity$$ViewBinder<T extends TakePhotoAndVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new TakePhotoAndVideoUnbinder<>(target, finder, source);
  }

  protected static class TakePhotoAndVideoUnbinder<T extends TakePhotoAndVideoActivity> implements Unbinder {
    protected T target;

    protected TakePhotoAndVideoUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. The quoted field description is there to name the field in the
      // error raised when the view is absent or of the wrong type.
      target.mRecorderView = finder.findRequiredViewAsType(source, R.id.movieRecorderView, "field 'mRecorderView'", MovieRecorderView.class);
      target.mTvPicture = finder.findRequiredViewAsType(source, R.id.tv_picture, "field 'mTvPicture'", TextView.class);
      target.mTvVideo = finder.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
      target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
      target.mBtnTake = finder.findRequiredViewAsType(source, R.id.shoot_button, "field 'mBtnTake'", Button.class);
      target.mIvChange = finder.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target at the end lets unbind run once; a second call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecorderView = null;
      target.mTvPicture = null;
      target.mTvVideo = null;
      target.mTvCancel = null;
      target.mBtnTake = null;
      target.mIvChange = null;

      this.target = null;
    }
  }
}
