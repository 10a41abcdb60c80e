/*
 * Looks up the title, two option and cancel text views of a ChooseCoverDialog inside the given
 * source and stores them in the dialog's package-visible fields. bind does this through an
 * Unbinder whose constructor performs every lookup.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ChooseCoverDialog$$ViewBinder<T extends ChooseCoverDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All field assignment happens inside this constructor, so the dialog's views are set as soon
    // as bind returns.
    return new ChooseCoverDialogUnbinder<>(target, finder, source);
  }

  protected static class ChooseCoverDialogUnbinder<T extends ChooseCoverDialog> implements Unbinder {
    protected T target;

    protected ChooseCoverDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error naming the field if the id is absent or the view is not a
      // TextView.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvOption1 = finder.findRequiredViewAsType(source, R.id.tv_option_1, "field 'mTvOption1'", TextView.class);
      target.mTvOption2 = finder.findRequiredViewAsType(source, R.id.tv_option_2, "field 'mTvOption2'", TextView.class);
      target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only the reference held here is dropped; the four view fields on the dialog stay assigned.
      target = null;
    }
  }
}
