/*
 * Looks up eight views of a BuyCarSecondActivity by id and stores them in its fields; unbind()
 * nulls the same fields. bind() only constructs the unbinder, whose constructor does every lookup,
 * so the fields are usable as soon as bind() returns. No click listeners are attached here; the
 * activity sets its own in initView.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyCarSecondActivity$$ViewBinder<T extends com.meltadex.ucar.ui.club.buycar.BuyCarSecondActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BuyCarSecondUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target only so unbind() can clear its fields; a null target means the bindings were
   * already cleared.
   */
  protected static class BuyCarSecondUnbinder<T extends com.meltadex.ucar.ui.club.buycar.BuyCarSecondActivity> implements Unbinder {
    protected T target;

    protected BuyCarSecondUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing or the view is not of the requested class, and the
      // message names the field.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mEtLuoPrice = finder.findRequiredViewAsType(source, R.id.et_luo_price, "field 'mEtLuoPrice'", EditText.class);
      target.mEtExtraPrice = finder.findRequiredViewAsType(source, R.id.et_extra_price, "field 'mEtExtraPrice'", EditText.class);
      target.mEtPlatePrice = finder.findRequiredViewAsType(source, R.id.et_plate_price, "field 'mEtPlatePrice'", EditText.class);
      target.mIvAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
      target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_photo_tips, "field 'mTvTips'", TextView.class);
      target.mTvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind() twice throws, because the first call nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Exactly the fields bound in the constructor are nulled, so the activity holds none of
      // these views after unbind.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mEtLuoPrice = null;
      target.mEtExtraPrice = null;
      target.mEtPlatePrice = null;
      target.mIvAdd = null;
      target.mTvTips = null;
      target.mTvNext = null;

      this.target = null;
    }
  }
}
