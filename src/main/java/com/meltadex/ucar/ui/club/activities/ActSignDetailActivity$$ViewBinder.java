/*
 * Binds the nineteen view fields of the sign-up detail screen to views found in a source by id,
 * and later clears them. bind creates a holder whose constructor does every lookup at once and
 * keeps the target. unbind on that holder nulls each field and then drops the target, so a holder
 * can be unbound only once.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActSignDetailActivity$$ViewBinder<T extends ActSignDetailActivity> implements ViewBinder<T> {
   @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned holder is the only handle for releasing these bindings, so the caller must keep
    // it to call unbind later.
    return new SignDetailBinderHolder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class SignDetailBinderHolder<T extends ActSignDetailActivity> implements Unbinder {
    protected T target;

    protected SignDetailBinderHolder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the finder fails at once if the id is missing or the view is not
      // the requested type, and the quoted field name goes into that failure message. Fields are
      // assigned in order, so a failure leaves the earlier fields set and the later ones
      // untouched.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mLlSelShop = finder.findRequiredViewAsType(source, R.id.ll_sel_shop, "field 'mLlSelShop'", LinearLayout.class);
      target.mLlPlate = finder.findRequiredViewAsType(source, R.id.ll_plate, "field 'mLlPlate'", LinearLayout.class);
      target.mLlRealName = finder.findRequiredViewAsType(source, R.id.ll_real_name, "field 'mLlRealName'", LinearLayout.class);
      // The phone row is found by ll_phone_layout, the same id the activity's annotation uses for
      // mLlPhone.
      target.mLlPhone = finder.findRequiredViewAsType(source, R.id.ll_phone_layout, "field 'mLlPhone'", LinearLayout.class);
      target.mLlIdCode = finder.findRequiredViewAsType(source, R.id.ll_id_code, "field 'mLlIdCode'", LinearLayout.class);
      target.mLlCarInfo = finder.findRequiredViewAsType(source, R.id.ll_car_info, "field 'mLlCarInfo'", LinearLayout.class);
      target.mLlAddress = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
      target.mLlDate = finder.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
      target.mTvActFee = finder.findRequiredViewAsType(source, R.id.tv_act_fee, "field 'mTvActFee'", TextView.class);
      target.mTvActLocation = finder.findRequiredViewAsType(source, R.id.tv_act_location, "field 'mTvActLocation'", TextView.class);
      target.mTvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
      target.mTvRealName = finder.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
      target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
      target.mTvIdCode = finder.findRequiredViewAsType(source, R.id.tv_id_code, "field 'mTvIdCode'", TextView.class);
      target.mTvActBrand = finder.findRequiredViewAsType(source, R.id.tv_act_brand, "field 'mTvActBrand'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_act_address, "field 'mTvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same holder throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mLlSelShop = null;
      target.mLlPlate = null;
      target.mLlRealName = null;
      target.mLlPhone = null;
      target.mLlIdCode = null;
      target.mLlCarInfo = null;
      target.mLlAddress = null;
      target.mLlDate = null;
      target.mTvActFee = null;
      target.mTvActLocation = null;
      target.mTvCarNum = null;
      target.mTvRealName = null;
      target.mTvPhone = null;
      target.mTvIdCode = null;
      target.mTvActBrand = null;
      target.mTvTime = null;
      target.mTvAddress = null;

      // The target is dropped last, which is what makes the check above fire on a repeated call.
      this.target = null;
    }
  }
}
