/*
 * Wires BuyCarActivity's ten annotated fields to views found by id in the given source, and clears
 * them again. bind creates an ActivityUnbinder whose constructor does every lookup at once, and
 * the returned Unbinder is the only handle for undoing them. unbind nulls each field and then its
 * own target reference, so a second call finds target null and throws IllegalStateException
 * instead of clearing twice.
 */
package com.meltadex.ucar.ui.club.buycar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyCarActivity$$ViewBinder<T extends BuyCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class ActivityUnbinder<T extends BuyCarActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup must succeed: a missing view, or one of another class, makes
      // findRequiredViewAsType fail, and the quoted text names the field in that error.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", android.widget.FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", android.widget.TextView.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", android.widget.ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", android.widget.TextView.class);
      target.mTvBuyCarTime = finder.findRequiredViewAsType(source, R.id.tv_buy_car_time, "field 'mTvBuyCarTime'", android.widget.TextView.class);
      target.mLlLayout = finder.findRequiredViewAsType(source, R.id.ll_middle_layout, "field 'mLlLayout'", android.widget.LinearLayout.class);
      target.mFStackView = finder.findRequiredViewAsType(source, R.id.stack_view, "field 'mFStackView'", com.meltadex.ucar.widget.flippablestackview.FlippableStackView.class);
      target.mIvAlbum = finder.findRequiredViewAsType(source, R.id.iv_car_album, "field 'mIvAlbum'", android.widget.ImageView.class);
      target.mIvData = finder.findRequiredViewAsType(source, R.id.iv_car_data, "field 'mIvData'", android.widget.ImageView.class);
      target.mIvInsurance = finder.findRequiredViewAsType(source, R.id.iv_car_insurance, "field 'mIvInsurance'", android.widget.ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mTvBuyCarTime = null;
      target.mLlLayout = null;
      target.mFStackView = null;
      target.mIvAlbum = null;
      target.mIvData = null;
      target.mIvInsurance = null;

      // Clearing the target last is what makes a repeated unbind throw above.
      this.target = null;
    }
  }
}
