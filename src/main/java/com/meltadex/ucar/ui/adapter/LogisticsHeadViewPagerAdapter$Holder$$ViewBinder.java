/*
 * Binds the goods image, three TextViews and a divider View of a
 * LogisticsHeadViewPagerAdapter.Holder by id, and releases them on unbind. The divider is fetched
 * with findRequiredView and no type check, because its field is a plain View.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LogisticsHeadViewPagerAdapter$Holder$$ViewBinder<T extends LogisticsHeadViewPagerAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LogisticsHeadViewPagerAdapter.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
      // mTvLogiStatus comes from the tv_logistics_name id. The adapter's updateLogisticsStatus
      // writes into it after the page is built.
      target.mTvLogiStatus = finder.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'mTvLogiStatus'", TextView.class);
      target.mTvLogiType = finder.findRequiredViewAsType(source, R.id.tv_logistics_type, "field 'mTvLogiType'", TextView.class);
      target.mTvTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvTvNum'", TextView.class);
      target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so unbind throws rather than
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvGoods = null;
      target.mTvLogiStatus = null;
      target.mTvLogiType = null;
      target.mTvTvNum = null;
      target.mLine = null;

      this.target = null;
    }
  }
}
