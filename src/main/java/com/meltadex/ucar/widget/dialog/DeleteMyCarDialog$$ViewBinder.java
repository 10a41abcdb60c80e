/*
 * Finds the title, content, confirm and cancel texts of a DeleteMyCarDialog in the given source
 * and assigns them to its fields within the Unbinder's constructor. unbind nulls only that
 * Unbinder's own target reference.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class DeleteMyCarDialog$$ViewBinder<T extends DeleteMyCarDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new DeleteMyCarDialogUnbinder<>(target, finder, source);
  }

  protected static class DeleteMyCarDialogUnbinder<T extends DeleteMyCarDialog> implements Unbinder {
    protected T target;

    protected DeleteMyCarDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id, or a view that is not a TextView, fails the bind with the field named.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
      target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
      target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
