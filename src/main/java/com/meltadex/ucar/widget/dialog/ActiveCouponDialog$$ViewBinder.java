/*
 * Looks up the close container, the plate and activation-code inputs and the activate button of an
 * ActiveCouponDialog by id, and stores them in its fields. It returns an unbinder whose unbind()
 * nulls those fields and its own target.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActiveCouponDialog$$ViewBinder<T extends ActiveCouponDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActiveCouponDialogUnbinder<>(target, finder, source);
  }

  protected static class ActiveCouponDialogUnbinder<T extends ActiveCouponDialog> implements Unbinder {
    protected T target;

    protected ActiveCouponDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required; the quoted field name is used in the exception when the id is
      // absent from the dialog's layout or the view is of another type.
      target.mFlClose = finder.findRequiredViewAsType(source, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
      target.mEtPlate = finder.findRequiredViewAsType(source, R.id.et_plate, "field 'mEtPlate'", EditText.class);
      target.mEtActiveCode = finder.findRequiredViewAsType(source, R.id.et_active_code, "field 'mEtActiveCode'", EditText.class);
      target.mTvActive = finder.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because the target is nulled at the end, a second unbind() call fails here rather than
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlClose = null;
      target.mEtPlate = null;
      target.mEtActiveCode = null;
      target.mTvActive = null;

      this.target = null;
    }
  }
}
