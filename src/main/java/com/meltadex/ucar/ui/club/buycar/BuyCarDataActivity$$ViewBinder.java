/*
 * ButterKnife-style binder for BuyCarDataActivity. bind creates a Binder whose constructor looks
 * up 27 views by resource id in the given source and stores them in the activity's package-private
 * fields. unbind later sets those same fields back to null. Every lookup uses the required form,
 * so the activity's layout must already be inflated when bind runs. The Binder keeps the target
 * between the two calls, which allows one unbind per bind.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * ButterKnife calls this with the activity. The returned Unbinder is the only handle for clearing
 * these bindings later.
 */
public class BuyCarDataActivity$$ViewBinder<T extends BuyCarDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder<>(target, finder, source);
  }

  /**
   * Holds the activity from bind until unbind. A null target means the bindings were already
   * cleared.
   */
  protected static class Binder<T extends BuyCarDataActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup uses Finder's required variant, so an id missing from the layout throws with the
     * quoted field description. Fields assigned before the failing line keep their views.
     */
    protected Binder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mRlData = finder.findRequiredViewAsType(source, R.id.rl_data, "field 'mRlData'", RelativeLayout.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mLlCarName = finder.findRequiredViewAsType(source, R.id.ll_car_name, "field 'mLlCarName'", LinearLayout.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
      target.mIvDetail = finder.findRequiredViewAsType(source, R.id.iv_detail, "field 'mIvDetail'", ImageView.class);
      target.mIvIns = finder.findRequiredViewAsType(source, R.id.iv_ins, "field 'mIvIns'", ImageView.class);
      target.mIvGallery = finder.findRequiredViewAsType(source, R.id.iv_gallery, "field 'mIvGallery'", ImageView.class);
      target.mRlChart = finder.findRequiredViewAsType(source, R.id.rl_line_chart, "field 'mRlChart'", FrameLayout.class);
      target.mLineChart = finder.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
      // These three fields are declared as plain View, so the untyped lookup is used and no cast
      // is needed.
      target.mLine1 = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
      target.mLine2 = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
      target.mLine3 = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
      target.mLlGender = finder.findRequiredViewAsType(source, R.id.ll_user_gender, "field 'mLlGender'", LinearLayout.class);
      target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'mIvGender'", ImageView.class);
      target.mTvUserAge = finder.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvUserAge'", TextView.class);
      target.mTvBuyTime = finder.findRequiredViewAsType(source, R.id.tv_buy_car_time, "field 'mTvBuyTime'", TextView.class);
      target.mTvAllPrice = finder.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
      target.mTvLuoPrice = finder.findRequiredViewAsType(source, R.id.tv_luo_price, "field 'mTvLuoPrice'", TextView.class);
      target.mTvExtraPrice = finder.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'mTvExtraPrice'", TextView.class);
      target.mTvPlatePrice = finder.findRequiredViewAsType(source, R.id.tv_plate_price, "field 'mTvPlatePrice'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same Binder reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every view field drops the activity's references into the view tree. The fields
      // follow the same order as in bind.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mRlData = null;
      target.mLlNoData = null;
      target.mIvRight = null;
      target.mLlCarName = null;
      target.mTvCarName = null;
      target.mIvDetail = null;
      target.mIvIns = null;
      target.mIvGallery = null;
      target.mRlChart = null;
      target.mLineChart = null;
      target.mLine1 = null;
      target.mLine2 = null;
      target.mLine3 = null;
      target.mLlBg = null;
      target.mIvAvatar = null;
      target.mTvUserName = null;
      target.mLlGender = null;
      target.mIvGender = null;
      target.mTvUserAge = null;
      target.mTvBuyTime = null;
      target.mTvAllPrice = null;
      target.mTvLuoPrice = null;
      target.mTvExtraPrice = null;
      target.mTvPlatePrice = null;

      // Clearing the target is what makes a repeated unbind fail at the check above.
      this.target = null;
    }
  }
}
