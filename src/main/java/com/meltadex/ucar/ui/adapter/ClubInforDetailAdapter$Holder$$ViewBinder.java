/*
 * Binds the four views of a detail row (background, user icon, user name, car name) to
 * ClubInforDetailAdapter.Holder and releases them. The unbinder constructor finds each view by id
 * and throws if one is missing or has another type. Fields are assigned in that order, so the
 * earlier ones stay set if a later lookup fails. unbind nulls all four fields and then target.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ClubInforDetailAdapter$Holder$$ViewBinder<T extends ClubInforDetailAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InforDetailHolderUnbinder<T>(target, finder, source);
  }

  protected static class InforDetailHolderUnbinder<T extends ClubInforDetailAdapter.Holder> implements Unbinder {
    protected T target;

    protected InforDetailHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
      target.mIvUserIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvName'", TextView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, as target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBg = null;
      target.mIvUserIcon = null;
      target.mTvName = null;
      target.mTvCarName = null;

      this.target = null;
    }
  }
}
