/*
 * Binds the close frame, purchase-time text, mileage input and confirm text of a
 * CompleteCarInfoDialog from the given source into its fields. Every lookup happens in the
 * Unbinder's constructor, and unbind drops only the binder's reference, leaving the dialog's
 * fields as they are.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CompleteCarInfoDialog$$ViewBinder<T extends CompleteCarInfoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CompleteCarInfoDialogUnbinder<>(target, finder, source);
  }

  protected static class CompleteCarInfoDialogUnbinder<T extends CompleteCarInfoDialog> implements Unbinder {
    protected T target;

    protected CompleteCarInfoDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlClose = finder.findRequiredViewAsType(source, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
      target.mTvBuyTime = finder.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mTvBuyTime'", TextView.class);
      // Lookups are typed, so an et_mile view that is not an EditText fails at bind time with the
      // field named.
      target.mEtMile = finder.findRequiredViewAsType(source, R.id.et_mile, "field 'mEtMile'", EditText.class);
      target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
