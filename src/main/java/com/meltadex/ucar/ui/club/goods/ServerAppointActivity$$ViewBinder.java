/*
 * Binds the service-appointment activity's views through ButterKnife. bind creates a ViewUnbinder
 * whose constructor looks up each view by resource id in the source and stores it in the matching
 * field of the activity. Its unbind clears those same fields. Every lookup is required, so a
 * missing id or a view of the wrong type stops binding. A binding can be cleared only once.
 */
package com.meltadex.ucar.ui.club.goods;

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
 * ViewBinder entry point: all the lookup work happens in the ViewUnbinder constructor, so the
 * returned object already holds the target.
 */
public class ServerAppointActivity$$ViewBinder<T extends ServerAppointActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind and is the only object that resets its view fields.
   */
  protected static class ViewUnbinder<T extends ServerAppointActivity> implements Unbinder {
    /**
     * Stays non-null while bindings are live; unbind sets it to null, and the null later marks the
     * bindings as cleared.
     */
    protected T target;

    /**
     * Runs every lookup straight away, so the activity's fields are usable as soon as bind
     * returns.
     */
    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted string names the field in the error raised when the id is absent or the view
      // has another type.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvServerName = finder.findRequiredViewAsType(source, R.id.tv_server_name, "field 'mTvServerName'", TextView.class);
      target.mTvServerAddress = finder.findRequiredViewAsType(source, R.id.tv_server_address, "field 'mTvServerAddress'", TextView.class);
      target.mLlCarInfo = finder.findRequiredViewAsType(source, R.id.ll_car_info, "field 'mLlCarInfo'", LinearLayout.class);
      target.mIvCar = finder.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mIvCar'", ImageView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
      target.mTvCarSeries = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvCarSeries'", TextView.class);
      target.mIvProvince = finder.findRequiredViewAsType(source, R.id.iv_province, "field 'mIvProvince'", ImageView.class);
      target.mTvProvince = finder.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
      target.mEtCarNum = finder.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
      // The ids and field names differ here: tv_car_num fills mTvPlate, while et_car_num fills
      // mEtCarNum.
      target.mTvPlate = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvPlate'", TextView.class);
      target.mEtRealName = finder.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
      target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mLlDate = finder.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
      target.mTvMoneyType = finder.findRequiredViewAsType(source, R.id.tv_money_type, "field 'mTvMoneyType'", TextView.class);
      target.mLlMingXi = finder.findRequiredViewAsType(source, R.id.ll_ming_xi, "field 'mLlMingXi'", LinearLayout.class);
      target.mIvArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
      target.mLlAppoint = finder.findRequiredViewAsType(source, R.id.ll_appointment, "field 'mLlAppoint'", LinearLayout.class);
      target.mTvLeaveMsg = finder.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'mTvLeaveMsg'", TextView.class);
      target.mEtLeaveMsg = finder.findRequiredViewAsType(source, R.id.et_leave_msg, "field 'mEtLeaveMsg'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same binding fails here, because the target was cleared the first
      // time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears each bound field so that the activity keeps no view references after unbinding.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvServerName = null;
      target.mTvServerAddress = null;
      target.mLlCarInfo = null;
      target.mIvCar = null;
      target.mTvCarName = null;
      target.mTvCarSeries = null;
      target.mIvProvince = null;
      target.mTvProvince = null;
      target.mEtCarNum = null;
      target.mTvPlate = null;
      target.mEtRealName = null;
      target.mEtPhone = null;
      target.mTvTime = null;
      target.mLlDate = null;
      target.mTvMoneyType = null;
      target.mLlMingXi = null;
      target.mIvArrow = null;
      target.mLlAppoint = null;
      target.mTvLeaveMsg = null;
      target.mEtLeaveMsg = null;

      // Dropping the target makes any further unbind call fail at the check above.
      this.target = null;
    }
  }
}
