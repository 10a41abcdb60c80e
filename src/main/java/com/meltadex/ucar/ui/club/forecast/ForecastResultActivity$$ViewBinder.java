/*
 * Connects ForecastResultActivity's view fields to the views of its layout. bind creates a
 * ViewUnbinder, and that constructor looks up every view by resource id through the Finder and
 * stores it on the target. unbind later drops the unbinder's own reference to the activity. Each
 * lookup is required and typed, so a missing id or a view of another class fails during binding
 * rather than at first use. The activity's click listeners can only be attached after this has
 * run.
 */
package com.meltadex.ucar.ui.club.forecast;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.RecyclerViewPager;

/**
 * The type bound lets this binder fill the fields of ForecastResultActivity or of any subclass of
 * it.
 */
public class ForecastResultActivity$$ViewBinder<T extends ForecastResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the constructor, so every field listed below is already set on target
    // when bind returns; the caller keeps the returned Unbinder to release it later.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends ForecastResultActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each call takes the source, an id from R, a description used in the error when the view is
      // absent or of the wrong class, and the expected class; the lookups do not depend on one
      // another.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mLlTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mIvDown = finder.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'mIvDown'", ImageView.class);
      target.mLlType = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
      target.mLlType1 = finder.findRequiredViewAsType(source, R.id.ll_type_1, "field 'mLlType1'", LinearLayout.class);
      target.mLlType2 = finder.findRequiredViewAsType(source, R.id.ll_type_2, "field 'mLlType2'", LinearLayout.class);
      target.mLlType3 = finder.findRequiredViewAsType(source, R.id.ll_type_3, "field 'mLlType3'", LinearLayout.class);
      target.mTvType1 = finder.findRequiredViewAsType(source, R.id.tv_type_1, "field 'mTvType1'", TextView.class);
      target.mTvType2 = finder.findRequiredViewAsType(source, R.id.tv_type_2, "field 'mTvType2'", TextView.class);
      target.mTvType3 = finder.findRequiredViewAsType(source, R.id.tv_type_3, "field 'mTvType3'", TextView.class);
      target.mTvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
      target.mTvForeCastPrice = finder.findRequiredViewAsType(source, R.id.tv_forecast_price, "field 'mTvForeCastPrice'", TextView.class);
      target.mTvNow = finder.findRequiredViewAsType(source, R.id.tv_forecast_now, "field 'mTvNow'", TextView.class);
      target.mTvHowToDO = finder.findRequiredViewAsType(source, R.id.tv_how_todo, "field 'mTvHowToDO'", TextView.class);
      target.mLlData = finder.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
      target.mTvRate = finder.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
      // The field mTvCompare is bound to the tv_refresh id, so a rename on either side must keep
      // the layout, this line and the activity's click switch in step.
      target.mTvCompare = finder.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvCompare'", TextView.class);
      // The cast requires the layout's recycle_view element to be the app's RecyclerViewPager
      // widget, not a plain RecyclerView.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerViewPager.class);
      target.mFlLast = finder.findRequiredViewAsType(source, R.id.fl_last, "field 'mFlLast'", FrameLayout.class);
      target.mIvLast = finder.findRequiredViewAsType(source, R.id.iv_last, "field 'mIvLast'", ImageView.class);
      target.mFlNext = finder.findRequiredViewAsType(source, R.id.fl_next, "field 'mFlNext'", FrameLayout.class);
      target.mIvNext = finder.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
      target.mTvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only the reference held by this unbinder is cleared; the view fields already assigned on
      // the activity keep pointing at their views.
      target = null;
    }
  }
}
