/*
 * Fills the four view fields of an article content row holder from a source by id, and clears them
 * on unbind. bind returns an unbinder whose constructor does every lookup. unbind nulls the same
 * fields and then its target, so a second call throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.progressview.CircleProgressView;

public class NewExpContentAdapter$Holder$$ViewBinder<T extends NewExpContentAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ExpContentHolderUnbinder<>(target, finder, source);
  }

  protected static class ExpContentHolderUnbinder<T extends NewExpContentAdapter.Holder> implements Unbinder {
    protected T target;

    protected ExpContentHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required typed lookups. mProgress must be a CircleProgressView, matching the holder's
      // declared field type.
      target.mIvContent = finder.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
      target.mTvExpContent = finder.findRequiredViewAsType(source, R.id.tv_exp_content, "field 'mTvExpContent'", TextView.class);
      target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
      target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircleProgressView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared by an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvContent = null;
      target.mTvExpContent = null;
      target.mIvPlay = null;
      target.mProgress = null;

      this.target = null;
    }
  }
}
