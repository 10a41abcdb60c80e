/*
 * Binds the views of an AddCarPhotoActivity into its fields and later clears them. bind creates a
 * BinderUnbinder. Its constructor looks up each required view by id in the given source and
 * assigns it, with its type, to the matching field of the target. unbind nulls all ten fields and
 * drops the target reference.
 */
package com.meltadex.ucar.ui.club;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

public class AddCarPhotoActivity$$ViewBinder<T extends AddCarPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned object keeps the target until unbind, so the caller must hold on to it to
    // release the views.
    return new BinderUnbinder<>(target, finder, source);
  }

  protected static class BinderUnbinder<T extends AddCarPhotoActivity> implements Unbinder {
    protected T target;

    protected BinderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is required. The quoted field text names the field in the error reported when a
      // view with that id is absent.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlFinish = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlFinish'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mGvOutColor = finder.findRequiredViewAsType(source, R.id.gv_out_color, "field 'mGvOutColor'", MyGridView.class);
      target.mGvInColor = finder.findRequiredViewAsType(source, R.id.gv_in_color, "field 'mGvInColor'", MyGridView.class);
      target.mGvVideo = finder.findRequiredViewAsType(source, R.id.gv_car_video, "field 'mGvVideo'", MyGridView.class);
      target.mEtOutColor = finder.findRequiredViewAsType(source, R.id.et_out_color, "field 'mEtOutColor'", EditText.class);
      target.mEtInColor = finder.findRequiredViewAsType(source, R.id.et_in_color, "field 'mEtInColor'", EditText.class);
      target.mEtVideo = finder.findRequiredViewAsType(source, R.id.et_video, "field 'mEtVideo'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call throws instead of being
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlFinish = null;
      target.mTvRight = null;
      target.mGvOutColor = null;
      target.mGvInColor = null;
      target.mGvVideo = null;
      target.mEtOutColor = null;
      target.mEtInColor = null;
      target.mEtVideo = null;

      this.target = null;
    }
  }
}
