/*
 * Fills and clears the eight view fields of a CompareCompanyAdapter.Holder, namely one ImageView
 * and seven TextViews. bind returns a ViewUnbinder that does all the lookups by id in its
 * constructor. unbind sets every field and its stored target to null, so a bind can be undone only
 * once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class CompareCompanyAdapter$Holder$$ViewBinder<T extends CompareCompanyAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
      Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target between bind and unbind, and a null target is the only record that unbind
   * already ran.
   */
  protected static class ViewUnbinder<T extends CompareCompanyAdapter.Holder> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvInsLogo = finder.findRequiredViewAsType(source, R.id.iv_ins_logo, "field 'mIvInsLogo'", ImageView.class);
      target.mTvInsName = finder.findRequiredViewAsType(source, R.id.tv_ins_name, "field 'mTvInsName'", TextView.class);
      target.mTvInsCity = finder.findRequiredViewAsType(source, R.id.tv_ins_city, "field 'mTvInsCity'", TextView.class);
      target.mTvGift = finder.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
      target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
      target.mTvReduceMoney = finder.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'mTvReduceMoney'", TextView.class);
      // Both action views are bound as TextViews, and the adapter attaches its click listeners to
      // them.
      target.mTvBuyNow = finder.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
      target.mTvLookDetail = finder.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'mTvLookDetail'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a repeated unbind rather than nulling the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvInsLogo = null;
      target.mTvInsName = null;
      target.mTvInsCity = null;
      target.mTvGift = null;
      target.mTvMoney = null;
      target.mTvReduceMoney = null;
      target.mTvBuyNow = null;
      target.mTvLookDetail = null;

      this.target = null;
    }
  }
}
