/*
 * Fills and clears the three image views of a GoodsCommentResAdapter.ResHolder. bind creates an
 * unbinder whose constructor looks up the photo, delete and play views by id and stores them on
 * the holder. unbind nulls the same three fields and then the target, so a second unbind throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class GoodsCommentResAdapter$ResHolder$$ViewBinder<T extends GoodsCommentResAdapter.ResHolder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new CommentResHolderUnbinder(target, finder, source);
  }

  protected static class CommentResHolderUnbinder<T extends GoodsCommentResAdapter.ResHolder> implements Unbinder {
    protected T target;

    protected CommentResHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Each view is required: a missing one, or one of the wrong class, fails the bind, and the
      // quoted text names the field.
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mIvDelete = null;
      target.mIvPlay = null;

      this.target = null;
    }
  }
}
