/*
 * Binds each view of one car list item into the matching field of MyCarListAdapter.Holder, and
 * clears those fields again later. bind hands the holder, a Finder and the root source to
 * CarHolderUnbinder. That constructor does every lookup at once, so the returned Unbinder already
 * holds a fully populated target. unbind is the only way back and is allowed to run just once per
 * binder.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.CircleClipLayout;

/**
 * The bound on T lets one binder serve Holder or any subclass, because it only touches fields
 * declared on Holder.
 */
public class MyCarListAdapter$Holder$$ViewBinder<T extends MyCarListAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CarHolderUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the bound target so unbind can reach it; a null target also serves as the flag that
   * bindings were already cleared.
   */
  protected static class CarHolderUnbinder<T extends MyCarListAdapter.Holder> implements Unbinder {
    protected T target;

    protected CarHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: with ButterKnife's Finder, a missing id or a view of another
      // class throws, and the quoted field name appears in that error. Ids and field names do not
      // always match, so iv_my_car feeds mIvCarAvatar and iv_color_bg feeds mIvColorBgLeft.
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
      target.mIvCarAvatar = finder.findRequiredViewAsType(source, R.id.iv_my_car, "field 'mIvCarAvatar'", ImageView.class);
      target.mCvOutColor = finder.findRequiredViewAsType(source, R.id.cv_out_color, "field 'mCvOutColor'", CircleClipLayout.class);
      target.mTvOutColor = finder.findRequiredViewAsType(source, R.id.tv_out_color, "field 'mTvOutColor'", TextView.class);
      target.mRlLeft = finder.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
      target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
      target.mIvColorBgLeft = finder.findRequiredViewAsType(source, R.id.iv_color_bg, "field 'mIvColorBgLeft'", ImageView.class);
      target.mLeftColor = finder.findRequiredViewAsType(source, R.id.left_color_view, "field 'mLeftColor'", TextView.class);
      target.mRightColor = finder.findRequiredViewAsType(source, R.id.right_color_view, "field 'mRightColor'", TextView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
      target.mTvCarSeries = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvCarSeries'", TextView.class);
      target.mTvClubName = finder.findRequiredViewAsType(source, R.id.tv_club_name, "field 'mTvClubName'", TextView.class);
      target.mTvComplete = finder.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
      target.mTvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of quietly passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping every view reference lets the inflated item be collected even if the holder
      // outlives it.
      target.mLlBg = null;
      target.mIvCarAvatar = null;
      target.mCvOutColor = null;
      target.mTvOutColor = null;
      target.mRlLeft = null;
      target.mRlRight = null;
      target.mIvColorBgLeft = null;
      target.mLeftColor = null;
      target.mRightColor = null;
      target.mTvCarName = null;
      target.mTvCarSeries = null;
      target.mTvClubName = null;
      target.mTvComplete = null;
      target.mTvNoData = null;

      // Clearing target last is what arms the guard above for any later call.
      this.target = null;
    }
  }
}
