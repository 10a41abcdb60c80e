/*
 * Binds UploadCarIconImageActivity's views: the binding constructor finds four required views in
 * source by id and assigns them to the activity's fields, and unbind nulls those fields and its
 * own target.
 */
package com.meltadex.ucar.ui.club.caricon;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class UploadCarIconImageActivity$$ViewBinder<T extends com.meltadex.ucar.ui.club.caricon.UploadCarIconImageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new UploadCarIconImageBinding<T>(target, finder, source);
  }

  protected static class UploadCarIconImageBinding<T extends com.meltadex.ucar.ui.club.caricon.UploadCarIconImageActivity> implements Unbinder {
    protected T target;

    protected UploadCarIconImageBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // The photo grid field takes the gv_layout id; a missing view or a wrong type makes
      // findRequiredViewAsType fail when binding.
      target.mGvImage = finder.findRequiredViewAsType(source, R.id.gv_layout, "field 'mGvImage'", GridView.class);
      target.mTvCert = finder.findRequiredViewAsType(source, R.id.tv_cert, "field 'mTvCert'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind target is null, so a repeat call throws rather than clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mGvImage = null;
      target.mTvCert = null;

      this.target = null;
    }
  }
}
