/*
 * Looks up the advertisement image and the close container of an AdvDialog by id into its fields.
 * It returns an unbinder that nulls those fields and its target.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class AdvDialog$$ViewBinder<T extends AdvDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new AdvDialogUnbinder<>(target, finder, source);
  }

  protected static class AdvDialogUnbinder<T extends AdvDialog> implements Unbinder {
    protected T target;

    protected AdvDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required; a missing id or a view of another type raises an exception
      // naming the quoted field.
      target.mIvAdv = finder.findRequiredViewAsType(source, R.id.iv_adv, "field 'mIvAdv'", ImageView.class);
      target.mFlClose = finder.findRequiredViewAsType(source, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() call fails here, since the target is nulled below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvAdv = null;
      target.mFlClose = null;

      this.target = null;
    }
  }
}
