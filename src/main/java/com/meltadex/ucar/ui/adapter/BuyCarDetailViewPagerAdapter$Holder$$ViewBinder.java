/*
 * Finds the fifteen views of a BuyCarDetailViewPagerAdapter.Holder in a pager page and assigns
 * them to its fields. unbind nulls them all again. bind delegates to HolderUnbinder, whose
 * constructor does every lookup at once.
 */
package com.meltadex.ucar.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyCarDetailViewPagerAdapter$Holder$$ViewBinder<T extends BuyCarDetailViewPagerAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BuyCarDetailViewPagerAdapter$Holder$$ViewBinder.HolderUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the filled holder so that unbind clears the same fields it set.
   */
  protected static class HolderUnbinder<T extends BuyCarDetailViewPagerAdapter.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required; each string names the field in the error raised when its id is
      // absent from the page layout.
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
      target.mTvBuyWay = finder.findRequiredViewAsType(source, R.id.tv_buy_way, "field 'mTvBuyWay'", TextView.class);
      target.mTvBuyTime = finder.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mTvBuyTime'", TextView.class);
      target.mTvBuyPrice = finder.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'mTvBuyPrice'", TextView.class);
      target.mLlQuery = finder.findRequiredViewAsType(source, R.id.ll_query, "field 'mLlQuery'", LinearLayout.class);
      target.mTvGift = finder.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
      target.mTvNoGift = finder.findRequiredViewAsType(source, R.id.tv_no_gift, "field 'mTvNoGift'", TextView.class);
      target.mGiftListView = finder.findRequiredViewAsType(source, R.id.gift_list_view, "field 'mGiftListView'", RecyclerView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
      // The user name field is read from the view with id tv_name, and the city field from
      // tv_user_city on the next line; both match the Holder's annotations.
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvUserName'", TextView.class);
      target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_user_city, "field 'mTvCity'", TextView.class);
      // mIvSendMsg maps to iv_send_message; this view and mLlQuery are the two views that the
      // pager adapter makes clickable.
      target.mIvSendMsg = finder.findRequiredViewAsType(source, R.id.iv_send_message, "field 'mIvSendMsg'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlBg = null;
      target.mTvCarName = null;
      target.mTvBuyWay = null;
      target.mTvBuyTime = null;
      target.mTvBuyPrice = null;
      target.mLlQuery = null;
      target.mTvGift = null;
      target.mTvNoGift = null;
      target.mGiftListView = null;
      target.mTvContent = null;
      target.mIvAvatar = null;
      target.mIvGender = null;
      target.mTvUserName = null;
      target.mTvCity = null;
      target.mIvSendMsg = null;

      this.target = null;
    }
  }
}
