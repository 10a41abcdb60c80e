/*
 * Attaches the views of the buy-car information screen to the activity's fields and detaches them
 * again. bind hands the finder, activity and view source to a new BoundViews, whose constructor
 * looks up twenty-six views by resource id and writes each into the matching package-visible field
 * of the activity. The returned Unbinder is the only handle for undoing this: its unbind nulls the
 * same fields and forgets the activity, and it can succeed only once.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.CircleClipLayout;

/**
 * The type parameter is bounded by the activity so the field writes below compile against the
 * activity's package-visible fields, including for subclasses.
 */
public class AddBuyCarInformationActivity$$ViewBinder<T extends AddBuyCarInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the constructor, so when bind returns every field is set or the finder
    // has already thrown.
    return new BoundViews<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind; a null target marks the bindings as already
   * released.
   */
  protected static class BoundViews<T extends AddBuyCarInformationActivity> implements Unbinder {
    protected T target;

    protected BoundViews(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another class makes the finder throw,
      // and the quoted field name is what its error message reports. No lookup reads another
      // field, so their order does not matter.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRlCertiFication = finder.findRequiredViewAsType(source, R.id.rl_certification, "field 'mRlCertiFication'", RelativeLayout.class);
      target.mTvCertification = finder.findRequiredViewAsType(source, R.id.tv_car_certification, "field 'mTvCertification'", TextView.class);
      target.mIvCertification = finder.findRequiredViewAsType(source, R.id.iv_certification, "field 'mIvCertification'", ImageView.class);
      target.mTvCarBrand = finder.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'mTvCarBrand'", TextView.class);
      target.mTvCarSeries = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvCarSeries'", TextView.class);
      target.mTvModels = finder.findRequiredViewAsType(source, R.id.tv_car_models, "field 'mTvModels'", TextView.class);
      target.mTvCarGot = finder.findRequiredViewAsType(source, R.id.tv_car_get, "field 'mTvCarGot'", TextView.class);
      target.mIvModels = finder.findRequiredViewAsType(source, R.id.iv_models, "field 'mIvModels'", ImageView.class);
      target.mTvOutColor = finder.findRequiredViewAsType(source, R.id.tv_out_color, "field 'mTvOutColor'", TextView.class);
      target.mCclOutColor = finder.findRequiredViewAsType(source, R.id.ccl_out_color, "field 'mCclOutColor'", CircleClipLayout.class);
      target.mCvOutColor = finder.findRequiredViewAsType(source, R.id.cv_out_color, "field 'mCvOutColor'", TextView.class);
      target.mCclInColor = finder.findRequiredViewAsType(source, R.id.ccl_inner_color, "field 'mCclInColor'", CircleClipLayout.class);
      target.mTvInColor = finder.findRequiredViewAsType(source, R.id.tv_in_color, "field 'mTvInColor'", TextView.class);
      target.mTvLeftColor = finder.findRequiredViewAsType(source, R.id.tv_car_in_left_color, "field 'mTvLeftColor'", TextView.class);
      target.mTvRightColor = finder.findRequiredViewAsType(source, R.id.tv_car_in_right_color, "field 'mTvRightColor'", TextView.class);
      target.mTvBuyTime = finder.findRequiredViewAsType(source, R.id.tv_buy_car_time, "field 'mTvBuyTime'", TextView.class);
      target.mTvWaiteTime = finder.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'mTvWaiteTime'", TextView.class);
      target.mTvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
      target.mRlOutColor = finder.findRequiredViewAsType(source, R.id.rl_out_color, "field 'mRlOutColor'", RelativeLayout.class);
      target.mRlInColor = finder.findRequiredViewAsType(source, R.id.rl_in_color, "field 'mRlInColor'", RelativeLayout.class);
      target.mRlBuyTime = finder.findRequiredViewAsType(source, R.id.rl_buy_time, "field 'mRlBuyTime'", RelativeLayout.class);
      target.mRlWaitTime = finder.findRequiredViewAsType(source, R.id.rl_wait_time, "field 'mRlWaitTime'", RelativeLayout.class);
      target.mRlCarModels = finder.findRequiredViewAsType(source, R.id.rl_car_models, "field 'mRlCarModels'", RelativeLayout.class);
      target.mRlCarGot = finder.findRequiredViewAsType(source, R.id.rl_car_get, "field 'mRlCarGot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is treated as an error and throws rather than being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field drops the activity's references into the view tree once unbinding is
      // done.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mRlCertiFication = null;
      target.mTvCertification = null;
      target.mIvCertification = null;
      target.mTvCarBrand = null;
      target.mTvCarSeries = null;
      target.mTvModels = null;
      target.mTvCarGot = null;
      target.mIvModels = null;
      target.mTvOutColor = null;
      target.mCclOutColor = null;
      target.mCvOutColor = null;
      target.mCclInColor = null;
      target.mTvInColor = null;
      target.mTvLeftColor = null;
      target.mTvRightColor = null;
      target.mTvBuyTime = null;
      target.mTvWaiteTime = null;
      target.mTvNext = null;
      target.mRlOutColor = null;
      target.mRlInColor = null;
      target.mRlBuyTime = null;
      target.mRlWaitTime = null;
      target.mRlCarModels = null;
      target.mRlCarGot = null;

      // Cleared last so any later unbind call hits the guard above.
      this.target = null;
    }
  }
}
