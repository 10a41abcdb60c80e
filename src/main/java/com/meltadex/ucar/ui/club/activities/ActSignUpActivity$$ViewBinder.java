/*
 * Binds the view fields of ActSignUpActivity and later clears them, using ButterKnife. bind passes
 * the finder, target and source to a ViewUnbinder. Its constructor looks up each view id in source
 * and stores the view in the matching target field. unbind sets those same fields to null and
 * drops the target. The constructor's field list must match both unbind and the @BindView fields
 * of the activity, and each binding can be unbound only once.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

/**
 * The binder lives in the activity's package because it writes the activity's package-private
 * fields directly.
 */
public class ActSignUpActivity$$ViewBinder<T extends ActSignUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run eagerly in the ViewUnbinder constructor, so a missing or mistyped view fails
    // at bind time, before the activity touches any field.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends ActSignUpActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind. Null afterwards marks the bindings as cleared.
     */
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent from source or the view is not the given
      // class. The quoted field description is what that error names.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvActFee = finder.findRequiredViewAsType(source, R.id.tv_act_fee, "field 'mTvActFee'", TextView.class);
      target.mLlSelShop = finder.findRequiredViewAsType(source, R.id.ll_sel_shop, "field 'mLlSelShop'", LinearLayout.class);
      target.mLlPlate = finder.findRequiredViewAsType(source, R.id.ll_plate, "field 'mLlPlate'", LinearLayout.class);
      target.mLlRealName = finder.findRequiredViewAsType(source, R.id.ll_real_name, "field 'mLlRealName'", LinearLayout.class);
      // The layout id ll_phone_layout feeds mLlPhone. Because the id and field names differ,
      // renaming either one means editing this line and the matching @BindView.
      target.mLlPhone = finder.findRequiredViewAsType(source, R.id.ll_phone_layout, "field 'mLlPhone'", LinearLayout.class);
      target.mLlIdCode = finder.findRequiredViewAsType(source, R.id.ll_id_code, "field 'mLlIdCode'", LinearLayout.class);
      target.mLlCarInfo = finder.findRequiredViewAsType(source, R.id.ll_car_info, "field 'mLlCarInfo'", LinearLayout.class);
      target.mLlAddress = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
      target.mLlDate = finder.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
      target.mTvActLocation = finder.findRequiredViewAsType(source, R.id.tv_act_location, "field 'mTvActLocation'", TextView.class);
      target.mIvProvince = finder.findRequiredViewAsType(source, R.id.iv_province, "field 'mIvProvince'", ImageView.class);
      target.mTvProvince = finder.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
      target.mEtCarNum = finder.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
      target.mEtRealName = finder.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
      target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
      target.mEtIdCode = finder.findRequiredViewAsType(source, R.id.et_id_code, "field 'mEtIdCode'", EditText.class);
      target.mTvActBrand = finder.findRequiredViewAsType(source, R.id.tv_act_brand, "field 'mTvActBrand'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      // tv_act_address is bound to mTvAddress, another case where the id and the field name
      // differ.
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_act_address, "field 'mTvAddress'", TextView.class);
      target.mTvAppoint = finder.findRequiredViewAsType(source, R.id.tv_appoint, "field 'mTvAppoint'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this check with target already null and throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field releases the activity's view references. This block must cover every
      // field the constructor set.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvActFee = null;
      target.mLlSelShop = null;
      target.mLlPlate = null;
      target.mLlRealName = null;
      target.mLlPhone = null;
      target.mLlIdCode = null;
      target.mLlCarInfo = null;
      target.mLlAddress = null;
      target.mLlDate = null;
      target.mTvActLocation = null;
      target.mIvProvince = null;
      target.mTvProvince = null;
      target.mEtCarNum = null;
      target.mEtRealName = null;
      target.mEtPhone = null;
      target.mEtIdCode = null;
      target.mTvActBrand = null;
      target.mTvTime = null;
      target.mTvAddress = null;
      target.mTvAppoint = null;

      // Clearing target last is what makes any later unbind fail at the check above.
      this.target = null;
    }
  }
}
