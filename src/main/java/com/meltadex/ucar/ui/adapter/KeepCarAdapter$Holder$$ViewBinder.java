/*
 * Binds the eight view fields of a KeepCarAdapter.Holder to views under the source by id and
 * clears them on unbind. The InnerUnbinder constructor does every lookup at once, so a missing or
 * mistyped view fails before any Unbinder is returned. The Unbinder then keeps the target until
 * unbind nulls it.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class KeepCarAdapter$Holder$$ViewBinder<T extends KeepCarAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KeepCarAdapter.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Field names and ids differ in places: mIvAvatar comes from iv_user_icon and mLlBottom from
      // ll_bottom_layout. Renaming a layout id means changing both this lookup and the matching
      // annotation in the Holder.
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
      target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_car_desc, "field 'mTvDesc'", TextView.class);
      target.mTvLookCount = finder.findRequiredViewAsType(source, R.id.tv_look_count, "field 'mTvLookCount'", TextView.class);
      target.mTvCarInfor = finder.findRequiredViewAsType(source, R.id.tv_car_information, "field 'mTvCarInfor'", TextView.class);
      target.mIvType = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
      // The bottom layout is bound as a LinearLayout. getView toggles its visibility according to
      // showLookCount.
      target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null only after every field is cleared, so reaching here means unbind
      // already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvAvatar = null;
      target.mTvName = null;
      target.mTvMoney = null;
      target.mTvDesc = null;
      target.mTvLookCount = null;
      target.mTvCarInfor = null;
      target.mIvType = null;
      target.mLlBottom = null;

      this.target = null;
    }
  }
}
