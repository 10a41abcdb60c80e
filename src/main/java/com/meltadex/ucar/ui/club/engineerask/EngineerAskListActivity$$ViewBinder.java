/*
 * Binds seven view fields of the ask list activity to their layout views by id and clears them
 * again. bind creates a ViewUnbinder, whose constructor looks up each view in the source and
 * assigns it to the target. unbind nulls the same fields and then drops the target reference, so
 * it can succeed only once.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EngineerAskListActivity$$ViewBinder<T extends EngineerAskListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends EngineerAskListActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a view of another type makes the finder throw, with
     * the quoted field name in the message.
     */
    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvYear = finder.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mTvReportCount = finder.findRequiredViewAsType(source, R.id.tv_report_count, "field 'mTvReportCount'", TextView.class);
      target.mTvArriveCount = finder.findRequiredViewAsType(source, R.id.tv_arrive_count, "field 'mTvArriveCount'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvYear = null;
      target.mTvTime = null;
      target.mTvReportCount = null;
      target.mTvArriveCount = null;
      target.mRecyclerView = null;

      // Clearing the reference last is what makes the check above reject any later call.
      this.target = null;
    }
  }
}
