/*
 * Binds the item layout, title, subtitle and icon of a club service tile to
 * ClubServiceAdapter.Holder. bind returns an unbinder whose constructor resolves each id against
 * source and throws if a view is missing or of the wrong type. unbind clears the four fields and
 * then its own target, so later calls can tell the bindings are gone.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ClubServiceAdapter$Holder$$ViewBinder<T extends ClubServiceAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ServiceHolderUnbinder<T>(target, finder, source);
  }

  protected static class ServiceHolderUnbinder<T extends ClubServiceAdapter.Holder> implements Unbinder {
    protected T target;

    protected ServiceHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvSubtitle = finder.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws IllegalStateException, since target was nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlItem = null;
      target.mTvTitle = null;
      target.mTvSubtitle = null;
      target.mIvIcon = null;

      this.target = null;
    }
  }
}
