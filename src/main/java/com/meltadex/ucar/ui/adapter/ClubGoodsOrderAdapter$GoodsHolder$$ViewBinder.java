/*
 * Connects the fourteen views of a goods-order row to ClubGoodsOrderAdapter.GoodsHolder and
 * disconnects them. bind creates a GoodsHolderUnbinder, whose constructor looks up each view by id
 * in source through the Finder and assigns it to the matching holder field. findRequiredViewAsType
 * throws if an id is absent or the view has another type, and the quoted field name appears in
 * that message. unbind reverses the work by nulling every field and then its own target reference.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ClubGoodsOrderAdapter$GoodsHolder$$ViewBinder<T extends ClubGoodsOrderAdapter.GoodsHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new GoodsHolderUnbinder<T>(target, finder, source);
  }

  protected static class GoodsHolderUnbinder<T extends ClubGoodsOrderAdapter.GoodsHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind, and the only record of whether the bindings are
     * still live.
     */
    protected T target;

    protected GoodsHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Fields are assigned one after another, so if a later lookup throws, the fields before it
      // are already set on the holder.
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
      target.mIvServer = finder.findRequiredViewAsType(source, R.id.iv_server, "field 'mIvServer'", ImageView.class);
      target.mTvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
      target.mTvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
      target.mTvGoodsDesc = finder.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
      // The quoted string names the holder field, mTvStatus, not the view id tv_order_status.
      target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvStatus'", TextView.class);
      target.mTvGoodsCount = finder.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
      target.mTvProfit = finder.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
      target.mLlOrderTime = finder.findRequiredViewAsType(source, R.id.ll_order_time, "field 'mLlOrderTime'", LinearLayout.class);
      target.mTvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here because the first one already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlBg = null;
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mTvTime = null;
      target.mIvGoods = null;
      target.mIvServer = null;
      target.mTvGoodsName = null;
      target.mTvGoodsPrice = null;
      target.mTvGoodsDesc = null;
      target.mTvStatus = null;
      target.mTvGoodsCount = null;
      target.mTvProfit = null;
      target.mLlOrderTime = null;
      target.mTvOrderTime = null;

      // Clearing target drops this unbinder's reference to the holder and marks it as spent.
      this.target = null;
    }
  }
}
