/*
 * Connects a TakePhotoDialog to its two option rows, its cancel row and its divider. The Binder
 * constructor looks up each view by id in source and stores it in the dialog's field, failing if
 * any is missing. The divider is taken as a plain View. unbind nulls these fields and the target,
 * and a second call throws.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class TakePhotoDialog$$ViewBinder<T extends TakePhotoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder<>(target, finder, source);
  }

  protected static class Binder<T extends TakePhotoDialog> implements Unbinder {
    protected T target;

    protected Binder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTake = finder.findRequiredViewAsType(source, R.id.tv_option_1, "field 'mTvTake'", TextView.class);
      target.mTvSelect = finder.findRequiredViewAsType(source, R.id.tv_option_3, "field 'mTvSelect'", TextView.class);
      target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
      // No cast is needed here, because mLine is declared as View.
      target.mLine = finder.findRequiredView(source, R.id.view_line, "field 'mLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a repeated unbind after target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTake = null;
      target.mTvSelect = null;
      target.mTvCancel = null;
      target.mLine = null;

      this.target = null;
    }
  }
}
