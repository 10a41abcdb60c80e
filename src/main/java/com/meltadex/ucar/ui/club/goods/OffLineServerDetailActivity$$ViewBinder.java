/*
 * Connects the activity's view fields to views in its layout and later disconnects them. bind
 * creates a BindingUnbinder, whose constructor looks up each view by resource id through the
 * Finder and stores it in the matching field of the target activity. unbind sets those same fields
 * back to null. The unbinder keeps the target reference so it can tell whether the bindings were
 * already cleared, which allows one unbind per bind.
 */
package com.meltadex.ucar.ui.club.goods;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.autofittextview.AutofitTextView;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;

public class OffLineServerDetailActivity$$ViewBinder<T extends OffLineServerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup happens in the constructor, so once this returns all listed fields are set, or
    // a lookup has already failed.
    return new BindingUnbinder<>(target, finder, source);
  }

  protected static class BindingUnbinder<T extends OffLineServerDetailActivity> implements Unbinder {
    protected T target;

    protected BindingUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the Finder fails when the id is absent and uses the quoted field
      // description in its message, and the typed variant also casts the view to the given class.
      target.mapView = finder.findRequiredViewAsType(source, R.id.amap_view, "field 'mapView'", MapView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_common, "field 'mTabLayout'", CommonTabLayout.class);
      target.mRecycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
      target.mTvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubTitle'", TextView.class);
      target.mLlPrice = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
      target.mTvSellPrice = finder.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'mTvSellPrice'", TextView.class);
      target.mTvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
      target.mTvDiscountPrice = finder.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'", TextView.class);
      target.mTvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", AutofitTextView.class);
      target.mLlAppoint = finder.findRequiredViewAsType(source, R.id.ll_appointment, "field 'mLlAppoint'", LinearLayout.class);
      // mViewBg uses the untyped lookup, so it is stored as a plain View with no cast.
      target.mViewBg = finder.findRequiredView(source, R.id.bg_alpha, "field 'mViewBg'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws rather than clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mapView = null;
      target.mTvTitle = null;
      target.mFlBack = null;
      target.mTabLayout = null;
      target.mRecycleView = null;
      target.mTvSubTitle = null;
      target.mLlPrice = null;
      target.mTvSellPrice = null;
      target.mTvTotalPrice = null;
      target.mTvDiscountPrice = null;
      target.mTvDiscount = null;
      target.mLlAppoint = null;
      target.mViewBg = null;

      // Dropping the reference is what marks the bindings as released for the check above.
      this.target = null;
    }
  }
}
