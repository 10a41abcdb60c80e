package com.meltadex.ucar.ui.club.buycar;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class BuyCarActivity$Holder$$ViewBinder<T extends BuyCarActivity.Holder> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends BuyCarActivity.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // Inside the card this is ll_layout, which is the click target for openDetail.
      target.mLlLayout = finder.a(source, R.id.ll_layout, "field 'mLlLayout'", android.widget.LinearLayout.class);
      target.mIvCover = finder.a(source, R.id.iv_cover, "field 'mIvCover'", android.widget.ImageView.class);
      target.mTvCarName = finder.a(source, R.id.tv_car_name, "field 'mTvCarName'", android.widget.TextView.class);
      target.mTvCarPrice = finder.a(source, R.id.tv_buy_price, "field 'mTvCarPrice'", android.widget.TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlLayout = null;
      target.mIvCover = null;
      target.mTvCarName = null;
      target.mTvCarPrice = null;

      this.target = null;
    }
  }
}
