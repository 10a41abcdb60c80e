/*
 * Binds the four views of one stack card, found in the card's inflated layout, to the fields of a
 * BuyCarActivity.Holder, and clears them on unbind. The constructor does every lookup at once;
 * unbind nulls the fields and then the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.meltadex.ucar.ui.club.buycar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyCarActivity$Holder$$ViewBinder<T extends BuyCarActivity.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends BuyCarActivity.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Ids are looked up in the card view passed as source, so ll_layout here is the card's own
      // layout, not the activity's ll_middle_layout.
      target.mLlLayout = finder.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", android.widget.LinearLayout.class);
      target.mIvCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", android.widget.ImageView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", android.widget.TextView.class);
      target.mTvCarPrice = finder.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'mTvCarPrice'", android.widget.TextView.class);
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
