/*
 * Wires a gallery page holder to its two views: bind hands the target to HolderUnbinder, whose
 * constructor looks up the photo and progress views by id and stores them in the holder's fields,
 * and whose unbind clears them again.
 */
package com.meltadex.ucar.widget.GalleryWidget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.PinchImageView;
import com.meltadex.ucar.widget.progressview.CircleProgressView;

/** Binds the views of UrlPagerAdapter.Holder; ButterKnife finds this class by its name. */
public class UrlPagerAdapter$Holder$$ViewBinder<T extends UrlPagerAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends UrlPagerAdapter.Holder> implements Unbinder {
    protected T target;

    /**
     * Both lookups are required ones, so a layout lacking either id fails here instead of leaving
     * a null field behind.
     */
    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", PinchImageView.class);
      target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircleProgressView.class);
    }

    @Override
    public void unbind() {
      // Setting target to null afterwards marks the bindings as cleared, so a second unbind
      // reaches the exception rather than running twice.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mProgress = null;

      this.target = null;
    }
  }
}
