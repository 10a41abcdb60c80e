/*
 * Binds a ClubAdminAdapter.Holder. The Binding constructor finds the required avatar image view,
 * id iv_vote_icon, in the row and stores it in mIvIcon. unbind clears that field and the target,
 * and unbinding twice throws IllegalStateException.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class ClubAdminAdapter$Holder$$ViewBinder<T extends ClubAdminAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }
  protected static class Binding<T extends ClubAdminAdapter.Holder> implements Unbinder {
    protected T target;
    protected Binding(final T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;
      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_vote_icon, "field 'mIvIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvIcon = null;

      this.target = null;
    }
  }
}
