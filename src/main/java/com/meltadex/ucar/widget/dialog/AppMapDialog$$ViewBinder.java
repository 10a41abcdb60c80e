/*
 * Looks up the three map-choice entries and the cancel entry of an AppMapDialog by id into its
 * fields. It returns an unbinder that nulls those fields and its target.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class AppMapDialog$$ViewBinder<T extends AppMapDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new AppMapDialogUnbinder<>(target, finder, source);
  }

  protected static class AppMapDialogUnbinder<T extends AppMapDialog> implements Unbinder {
    protected T target;

    protected AppMapDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required; if an id is missing from dialog_bottom_list, or the view is not a
      // TextView, the exception names the quoted field.
      target.mTvBaiDu = finder.findRequiredViewAsType(source, R.id.tv_baidu, "field 'mTvBaiDu'", TextView.class);
      target.mTvGaoDe = finder.findRequiredViewAsType(source, R.id.tv_gaode, "field 'mTvGaoDe'", TextView.class);
      target.mTvGoogle = finder.findRequiredViewAsType(source, R.id.tv_google, "field 'mTvGoogle'", TextView.class);
      target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind(), so calling it again throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvBaiDu = null;
      target.mTvGaoDe = null;
      target.mTvGoogle = null;
      target.mTvCancel = null;

      this.target = null;
    }
  }
}
