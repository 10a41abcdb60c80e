/*
 * Fills and clears the view fields of a GoodsAdapter.Holder. bind hands the holder and its source
 * to a new unbinder, whose constructor looks up twelve views by resource id and assigns each one
 * to the matching holder field. unbind later sets those same fields to null and drops the holder.
 * The unbinder holds the only link to the holder here, so unbind may run only once per bind.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

/**
 * Keeps no state of its own, so one instance can bind any number of holders.
 */
public class GoodsAdapter$Holder$$ViewBinder<T extends GoodsAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new GoodsAdapterHolderUnbinder(target, finder, source);
  }

  protected static class GoodsAdapterHolderUnbinder<T extends GoodsAdapter.Holder> implements Unbinder {
    protected T target;

    protected GoodsAdapterHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a view that is missing from source, or is not of the given class,
      // fails the bind, and the quoted text names the field in that failure.
      target.mLlContent1 = finder.findRequiredViewAsType(source, R.id.ll_content_1, "field 'mLlContent1'", LinearLayout.class);
      target.mIvAvatar1 = finder.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'mIvAvatar1'", ImageView.class);
      target.mTvName1 = finder.findRequiredViewAsType(source, R.id.tv_name_1, "field 'mTvName1'", TextView.class);
      target.mTvTime1 = finder.findRequiredViewAsType(source, R.id.tv_time_1, "field 'mTvTime1'", TextView.class);
      target.mTvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content_1, "field 'mTvContent1'", TextView.class);
      target.mRlContent2 = finder.findRequiredViewAsType(source, R.id.rl_content_2, "field 'mRlContent2'", RelativeLayout.class);
      target.mIvAvatar2 = finder.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'mIvAvatar2'", ImageView.class);
      target.mTvName2 = finder.findRequiredViewAsType(source, R.id.tv_name_2, "field 'mTvName2'", TextView.class);
      target.mTvTime2 = finder.findRequiredViewAsType(source, R.id.tv_time_2, "field 'mTvTime2'", TextView.class);
      target.mTvContent2 = finder.findRequiredViewAsType(source, R.id.tv_content_2, "field 'mTvContent2'", TextView.class);
      // Ids and field names do not always match here: tv_goods_name fills mTvGoods.
      target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
      target.mTvGoods = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoods'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails loudly instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlContent1 = null;
      target.mIvAvatar1 = null;
      target.mTvName1 = null;
      target.mTvTime1 = null;
      target.mTvContent1 = null;
      target.mRlContent2 = null;
      target.mIvAvatar2 = null;
      target.mTvName2 = null;
      target.mTvTime2 = null;
      target.mTvContent2 = null;
      target.mIvGoods = null;
      target.mTvGoods = null;

      // Clearing the target last is what arms the null check above for any later call.
      this.target = null;
    }
  }
}
