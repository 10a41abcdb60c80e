/*
 * Connects a ProblemPhotoAdapter.Holder to its row through ButterKnife. The unbinder's constructor
 * finds the photo, delete and play image views in the source and assigns them to the holder.
 * unbind clears all three fields and then drops the holder, so it works only once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ProblemPhotoAdapter$Holder$$ViewBinder<T extends ProblemPhotoAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ProblemPhotoHolderUnbinder<>(target, finder, source);
  }

  protected static class ProblemPhotoHolderUnbinder<T extends ProblemPhotoAdapter.Holder>
      implements Unbinder {
    protected T target;

    protected ProblemPhotoHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails when its id is missing from the row or is not an ImageView, and it names
      // the field in the error.
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reached on a repeated unbind, since target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mIvDelete = null;
      target.mIvPlay = null;

      this.target = null;
    }
  }
}
