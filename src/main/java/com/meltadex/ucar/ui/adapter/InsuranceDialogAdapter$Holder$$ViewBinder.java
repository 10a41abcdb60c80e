/*
 * Binds the single name TextView of an InsuranceDialogAdapter.Holder through the
 * tv_insurance_company id and nulls it again on unbind.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class InsuranceDialogAdapter$Holder$$ViewBinder<T extends InsuranceDialogAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceDialogAdapter.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id, or a view that is not a TextView, makes this lookup fail with mTvName named
      // in the message.
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_insurance_company, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvName = null;

      this.target = null;
    }
  }
}
