/*
 * Attaches a GroupListMemberAdapter.Holder to its row view: the constructor finds the avatar and
 * background ImageViews in the source and stores them on the holder, and unbind later sets both
 * fields back to null.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class GroupListMemberAdapter$Holder$$ViewBinder<T extends GroupListMemberAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new GroupListMemberHolderUnbinder<>(target, finder, source);
  }

  protected static class GroupListMemberHolderUnbinder<T extends GroupListMemberAdapter.Holder> implements Unbinder {
    protected T target;

    protected GroupListMemberHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if either id is absent from the row or is not an ImageView,
      // so the row layout must contain both.
      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvIcon'", ImageView.class);
      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call has already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvIcon = null;
      target.mIvBg = null;

      this.target = null;
    }
  }
}
