/*
 * Binds the insurance data activity's view fields to views found in a layout source through a
 * ButterKnife Finder, and clears them again on unbind. bind does no lookups itself: it builds an
 * unbinder whose constructor finds and assigns every view at once, and that same object later
 * nulls the fields and then forgets its target. The activity can therefore use its views right
 * after bind returns, and must not touch them after unbind.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.github.mikephil.charting.charts.LineChart;

public class InsuranceDataActivity$$ViewBinder<T extends InsuranceDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBindingUnbinder<>(target, finder, source);
  }

  protected static class ViewBindingUnbinder<T extends InsuranceDataActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a missing id, or a view of another class for the typed lookups,
     * fails at bind time. The quoted field name only labels that failure.
     */
    protected ViewBindingUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
      target.mTvInsuType = finder.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'mTvInsuType'", TextView.class);
      target.mLlInsuType = finder.findRequiredViewAsType(source, R.id.ll_insurance_type, "field 'mLlInsuType'", LinearLayout.class);
      target.mRvProject = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRvProject'", RecyclerView.class);
      target.mTvProjectCount = finder.findRequiredViewAsType(source, R.id.tv_project_count, "field 'mTvProjectCount'", TextView.class);
      target.mRlChart = finder.findRequiredViewAsType(source, R.id.rl_line_chart, "field 'mRlChart'", FrameLayout.class);
      target.mLineChart = finder.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
      // The three divider fields are plain View, so they are found without a type check.
      target.mLine1 = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
      target.mLine2 = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
      target.mLine3 = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
      target.mLlView = finder.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same object throws instead of passing silently, because the target
      // reference is dropped below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are cleared in the same set that the constructor assigned; a field added there must
      // be cleared here too.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvCarName = null;
      target.mTvInsuType = null;
      target.mLlInsuType = null;
      target.mRvProject = null;
      target.mTvProjectCount = null;
      target.mRlChart = null;
      target.mLineChart = null;
      target.mLine1 = null;
      target.mLine2 = null;
      target.mLine3 = null;
      target.mLlView = null;

      this.target = null;
    }
  }
}
