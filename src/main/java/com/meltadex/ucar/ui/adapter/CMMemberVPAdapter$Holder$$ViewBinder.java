/*
 * Fills a CMMemberVPAdapter.Holder's background image and level label from a view tree, and clears
 * them later. bind returns an unbinder whose constructor does the lookups, so the holder's fields
 * are set as soon as bind returns; unbind then nulls them.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CMMemberVPAdapter$Holder$$ViewBinder<T extends CMMemberVPAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CMMemberHolderUnbinder<>(target, finder, source);
  }

  protected static class CMMemberHolderUnbinder<T extends CMMemberVPAdapter.Holder> implements Unbinder {
    protected T target;

    protected CMMemberHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another class throws with the field
      // name in the message, instead of leaving the field null.
      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
      target.mTvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so a binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBg = null;
      target.mTvLevel = null;

      this.target = null;
    }
  }
}
