/*
 * Connects a PhotoAdapter.Holder to its photo view and its video-badge view through ButterKnife's
 * ViewBinder contract. The unbinder assigns both fields when it is constructed, and later drops
 * its holder reference on the single permitted unbind.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class PhotoAdapter$Holder$$ViewBinder<T extends PhotoAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PhotoHolderUnbinder<>(target, finder, source);
  }

  protected static class PhotoHolderUnbinder<T extends PhotoAdapter.Holder> implements Unbinder {
    protected T target;

    protected PhotoHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Looks up the photo by the iv_user_icon id. Each lookup throws if its id is missing or the
      // view is not an ImageView.
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvPhoto'", ImageView.class);
      target.mIvVideoLogo = finder.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'mIvVideoLogo'", ImageView.class);
    }

    @Override public void unbind() {
      // Calling unbind twice throws, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target = null;
    }
  }
}
