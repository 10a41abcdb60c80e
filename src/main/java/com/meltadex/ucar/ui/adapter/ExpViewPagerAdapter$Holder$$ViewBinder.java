/*
 * Fills the twelve view fields of an ExpViewPagerAdapter.Holder from one inflated page. It returns
 * an Unbinder that nulls the same twelve fields. Each Unbinder serves exactly one bind and throws
 * if asked to unbind again.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

public class ExpViewPagerAdapter$Holder$$ViewBinder<T extends ExpViewPagerAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ExpViewPagerHolderUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound holder so unbind can clear it; null once unbound.
   */
  protected static class ExpViewPagerHolderUnbinder<T extends ExpViewPagerAdapter.Holder> implements Unbinder {
    protected T target;

    protected ExpViewPagerHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws when the id is absent from source or the view is not of the given
      // class. A layout missing any of these ids therefore fails at bind time instead of leaving a
      // null field for later code.
      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
      target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_exp_title, "field 'mTvTitle'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_exp_content, "field 'mTvContent'", TextView.class);
      target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_change_price, "field 'mTvPrice'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_exp_create_time, "field 'mTvTime'", TextView.class);
      // The cast uses MyGridView.class, so gv_like must be that widget type in the layout, not
      // just any grid.
      target.mGvLike = finder.findRequiredViewAsType(source, R.id.gv_like, "field 'mGvLike'", MyGridView.class);
      target.mTvLikeCount = finder.findRequiredViewAsType(source, R.id.tv_exp_like_count, "field 'mTvLikeCount'", TextView.class);
      target.mTvLikeCount2 = finder.findRequiredViewAsType(source, R.id.tv_exp_like_count_2, "field 'mTvLikeCount2'", TextView.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_exp_create_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_exp_create_name, "field 'mTvName'", TextView.class);
      // ll_detail must be a LinearLayout, since the adapter stores it in a LinearLayout field and
      // sets its padding and click listener.
      target.mLlDetail = finder.findRequiredViewAsType(source, R.id.ll_detail, "field 'mLlDetail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is cleared at the end, a repeated unbind reaches this check and throws
      // instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBg = null;
      target.mIvPlay = null;
      target.mTvTitle = null;
      target.mTvContent = null;
      target.mTvPrice = null;
      target.mTvTime = null;
      target.mGvLike = null;
      target.mTvLikeCount = null;
      target.mTvLikeCount2 = null;
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mLlDetail = null;

      // Dropping the holder reference last makes this Unbinder single-use.
      this.target = null;
    }
  }
}
