/*
 * Finds the avatar ImageView of an ExpLikeAdapter.Holder in a row and stores it in the holder. It
 * returns an Unbinder that clears that field later.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ExpLikeAdapter$Holder$$ViewBinder<T extends ExpLikeAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ExpLikeHolderUnbinder<>(target, finder, source);
  }

  protected static class ExpLikeHolderUnbinder<T extends ExpLikeAdapter.Holder> implements Unbinder {
    protected T target;

    protected ExpLikeHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws when iv_vote_icon is missing from source or is not an ImageView; the quoted text
      // names the field in that error.
      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_vote_icon, "field 'mIvIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvIcon = null;

      this.target = null;
    }
  }
}
