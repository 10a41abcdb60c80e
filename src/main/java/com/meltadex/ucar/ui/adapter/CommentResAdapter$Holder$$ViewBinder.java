/*
 * Fills and clears the photo and play-icon fields of a CommentResAdapter.Holder. The ViewUnbinder
 * constructor looks up both views by id in source as ImageViews. unbind nulls them and its own
 * target, and it throws if it is called again after the bindings are cleared.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class CommentResAdapter$Holder$$ViewBinder<T extends CommentResAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
      Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends CommentResAdapter.Holder> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mIvPlay = null;

      this.target = null;
    }
  }
}
