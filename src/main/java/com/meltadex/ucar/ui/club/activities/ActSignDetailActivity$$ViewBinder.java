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
    return new SignDetailBinderHolder<>(target, finder, source);
  }

  /**
   * Holds the target and keeps no listeners, since the activity wires the back click itself in
   * clearSemiTransparentStatusBar.
   */
  protected static class SignDetailBinderHolder<T extends ActSignDetailActivity> implements Unbinder {
    protected T target;

    protected SignDetailBinderHolder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes the field name along with the id and view class. A new @BindView field
      // must get a matching line here, or it stays null.
      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mLlSelShop = finder.a(source, R.id.ll_sel_shop, "field 'mLlSelShop'", LinearLayout.class);
      target.mLlPlate = finder.a(source, R.id.ll_plate, "field 'mLlPlate'", LinearLayout.class);
      target.mLlRealName = finder.a(source, R.id.ll_real_name, "field 'mLlRealName'", LinearLayout.class);
      // The phone row binds to ll_phone_layout, not to an id named after the field.
      target.mLlPhone = finder.a(source, R.id.ll_phone_layout, "field 'mLlPhone'", LinearLayout.class);
      target.mLlIdCode = finder.a(source, R.id.ll_id_code, "field 'mLlIdCode'", LinearLayout.class);
      target.mLlCarInfo = finder.a(source, R.id.ll_car_info, "field 'mLlCarInfo'", LinearLayout.class);
      target.mLlAddress = finder.a(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
      target.mLlDate = finder.a(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
      target.mTvActFee = finder.a(source, R.id.tv_act_fee, "field 'mTvActFee'", TextView.class);
      target.mTvActLocation = finder.a(source, R.id.tv_act_location, "field 'mTvActLocation'", TextView.class);
      target.mTvCarNum = finder.a(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
      target.mTvRealName = finder.a(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
      target.mTvPhone = finder.a(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
      target.mTvIdCode = finder.a(source, R.id.tv_id_code, "field 'mTvIdCode'", TextView.class);
      target.mTvActBrand = finder.a(source, R.id.tv_act_brand, "field 'mTvActBrand'", TextView.class);
      target.mTvTime = finder.a(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mTvAddress = finder.a(source, R.id.tv_act_address, "field 'mTvAddress'", TextView.class);
    }
  }
}
