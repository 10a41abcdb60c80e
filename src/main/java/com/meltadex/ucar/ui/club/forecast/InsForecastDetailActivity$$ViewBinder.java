/*
 * Attaches InsForecastDetailActivity's twelve view fields to views looked up by id, and later
 * clears them. bind only creates the unbinder, whose constructor does every lookup in one pass
 * through the finder against the given source. unbind then nulls the same fields and drops its own
 * reference to the target. The binder shares the activity's package because those fields have no
 * access modifier and are package-private.
 */
package com.meltadex.ucar.ui.club.forecast;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.CustomFontTextView;

public class InsForecastDetailActivity$$ViewBinder<T extends InsForecastDetailActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding is eager: all lookups run in the constructor, so the activity's fields are set
    // before this returns.
    return new InsForecastDetailUnbinder<T>(target, finder, source);
  }

  protected static class InsForecastDetailUnbinder<T extends InsForecastDetailActivity> implements
      Unbinder {
    /**
     * Set to null by unbind, which makes this field the flag that stops a second unbind.
     */
    protected T target;

    protected InsForecastDetailUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a missing id or a view of another class fails here
      // with the quoted field name in the message. Ids and field names do not always match:
      // tv_car_series fills mTvInsCar and tv_year_cnt fills mTvInsYear.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvPlate = finder.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTvPlate'", TextView.class);
      target.mTvInsCompany = finder.findRequiredViewAsType(source, R.id.tv_ins_company, "field 'mTvInsCompany'", TextView.class);
      target.mTvInsCity = finder.findRequiredViewAsType(source, R.id.tv_ins_city, "field 'mTvInsCity'", TextView.class);
      target.mTvInsCar = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvInsCar'", TextView.class);
      target.mTvInsYear = finder.findRequiredViewAsType(source, R.id.tv_year_cnt, "field 'mTvInsYear'", TextView.class);
      target.mTvInsCond = finder.findRequiredViewAsType(source, R.id.tv_cond, "field 'mTvInsCond'", TextView.class);
      target.mTvInsTraffic = finder.findRequiredViewAsType(source, R.id.tv_traffic, "field 'mTvInsTraffic'", TextView.class);
      target.mTvInsKinds = finder.findRequiredViewAsType(source, R.id.tv_ins_kinds, "field 'mTvInsKinds'", TextView.class);
      // tv_reduce_money must be a CustomFontTextView, not just a TextView, because the field has
      // that type.
      target.mTvReduceMoney = finder.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'mTvReduceMoney'", CustomFontTextView.class);
      target.mTvRealMoney = finder.findRequiredViewAsType(source, R.id.tv_real_money, "field 'mTvRealMoney'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvPlate = null;
      target.mTvInsCompany = null;
      target.mTvInsCity = null;
      target.mTvInsCar = null;
      target.mTvInsYear = null;
      target.mTvInsCond = null;
      target.mTvInsTraffic = null;
      target.mTvInsKinds = null;
      target.mTvReduceMoney = null;
      target.mTvRealMoney = null;

      // Clearing the target last makes unbind single-use; a second call hits the exception above.
      this.target = null;
    }
  }
}
