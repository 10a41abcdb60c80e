/*
 * Connects a DailyTasksActivity to its layout: bind wraps the target in a ViewUnbinder whose
 * constructor looks up seven required views by id and stores them in the activity's fields. It
 * also wires clicks on the back view to the activity's back method. Calling unbind reverses all of
 * it, leaving the fields null, and a second unbind throws.
 */
package com.meltadex.ucar.ui.setting.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;

public class DailyTasksActivity$$ViewBinder<T extends DailyTasksActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely in the ViewUnbinder constructor, and the returned object is the
    // only handle for undoing it.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends DailyTasksActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener, since the back view is not stored on the
     * activity.
     */
    private View backView;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
      target.mTvDailyExp = finder.findRequiredViewAsType(source, R.id.tv_daily_exp, "field 'mTvDailyExp'", TextView.class);
      target.mTvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
      target.mTvNextLevel = finder.findRequiredViewAsType(source, R.id.tv_next_level, "field 'mTvNextLevel'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
      target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
      target.mTvPercent = finder.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
      // The debouncing listener drops rapid repeat taps before calling target.back(). target is
      // final so the anonymous class can capture it.
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      // A null target marks the bindings as already cleared, so a second call fails fast instead
      // of writing to a released activity.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mIvBg = null;
      target.mTvDailyExp = null;
      target.mTvLevel = null;
      target.mTvNextLevel = null;
      target.mListView = null;
      target.mProgress = null;
      target.mTvPercent = null;
      backView.setOnClickListener(null);
      backView = null;
      this.target = null;
    }
  }
}
