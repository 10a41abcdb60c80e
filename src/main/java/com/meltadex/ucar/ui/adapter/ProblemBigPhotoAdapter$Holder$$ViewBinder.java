/*
 * Connects a ProblemBigPhotoAdapter.Holder to the views of its row through ButterKnife. bind hands
 * back an unbinder whose constructor looks up the background and play-icon image views in the
 * source and stores them in the holder's fields. unbind sets those fields back to null, and an
 * unbinder can be unbound only once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ProblemBigPhotoAdapter$Holder$$ViewBinder<T extends ProblemBigPhotoAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ProblemBigPhotoHolderUnbinder<>(target, finder, source);
  }

  protected static class ProblemBigPhotoHolderUnbinder<T extends ProblemBigPhotoAdapter.Holder>
      implements Unbinder {
    protected T target;

    protected ProblemBigPhotoHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view is not an ImageView, and
      // the quoted field name appears in that error message.
      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
      target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind reaches this check, because the first call sets target to null at
      // its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBg = null;
      target.mIvPlay = null;

      this.target = null;
    }
  }
}
