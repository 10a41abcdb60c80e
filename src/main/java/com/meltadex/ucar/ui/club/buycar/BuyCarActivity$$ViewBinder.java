package com.meltadex.ucar.ui.club.buycar;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class BuyCarActivity$$ViewBinder<T extends BuyCarActivity> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends BuyCarActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", android.widget.FrameLayout.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", android.widget.TextView.class);
      target.mIvAvatar = finder.a(source, R.id.iv_avatar, "field 'mIvAvatar'", android.widget.ImageView.class);
      target.mTvName = finder.a(source, R.id.tv_name, "field 'mTvName'", android.widget.TextView.class);
      target.mTvBuyCarTime = finder.a(source, R.id.tv_buy_car_time, "field 'mTvBuyCarTime'", android.widget.TextView.class);
      // The activity's mLlLayout is ll_middle_layout, not the card's ll_layout.
      target.mLlLayout = finder.a(source, R.id.ll_middle_layout, "field 'mLlLayout'", android.widget.LinearLayout.class);
      target.mFStackView = finder.a(source, R.id.stack_view, "field 'mFStackView'", com.meltadex.ucar.widget.flippablestackview.FlippableStackView.class);
      target.mIvAlbum = finder.a(source, R.id.iv_car_album, "field 'mIvAlbum'", android.widget.ImageView.class);
      target.mIvData = finder.a(source, R.id.iv_car_data, "field 'mIvData'", android.widget.ImageView.class);
      target.mIvInsurance = finder.a(source, R.id.iv_car_insurance, "field 'mIvInsurance'", android.widget.ImageView.class);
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

      this.target = null;
    }
  }
}
