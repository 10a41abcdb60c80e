/*
 * Finds the two image views of an AskReportImageAdapter.Holder inside a row view, stores them in
 * the holder's fields, and clears those fields again on unbind. bind hands all the work to
 * HolderUnbinder, whose constructor does the lookups, so the fields are filled as soon as bind
 * returns.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class AskReportImageAdapter$Holder$$ViewBinder<T extends AskReportImageAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new AskReportImageAdapter$Holder$$ViewBinder.HolderUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the holder it filled so that unbind can null the same fields later.
   */
  protected static class HolderUnbinder<T extends AskReportImageAdapter.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required; the quoted string names the field in the error raised when a
      // view with that id is missing.
      target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
      target.mIvCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvCheck = null;
      target.mIvCover = null;

      this.target = null;
    }
  }
}
