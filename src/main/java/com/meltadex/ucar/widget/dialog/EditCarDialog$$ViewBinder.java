/*
 * Binds the confirm and cancel texts of an EditCarDialog from the given source in the Unbinder's
 * constructor, failing with the field name if either is missing or not a TextView. unbind drops
 * only the Unbinder's reference.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class EditCarDialog$$ViewBinder<T extends EditCarDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new EditCarDialogUnbinder<>(target, finder, source);
  }

  protected static class EditCarDialogUnbinder<T extends EditCarDialog> implements Unbinder {
    protected T target;

    protected EditCarDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
      target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
