/*
 * Binds and releases the five view fields of a DailyTasksAdapter.Holder. The DailyHolderBinder
 * constructor finds each required view by id and casts it to the field's type. unbind nulls every
 * field and the target, and a second call throws because the target is already null.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class DailyTasksAdapter$Holder$$ViewBinder<T extends DailyTasksAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder must be kept to release the row's views later.
    return new DailyHolderBinder<>(target, finder, source);
  }

  protected static class DailyHolderBinder<T extends DailyTasksAdapter.Holder> implements Unbinder {
    protected T target;

    protected DailyHolderBinder(T target, Finder finder, Object source) {
      this.target = target;

      // The ids must exist in the row layout with these widget types, or binding fails for that
      // field.
      target.mIvType = finder.findRequiredViewAsType(source, R.id.iv_task_type, "field 'mIvType'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mTvContent'", TextView.class);
      target.mIvTips = finder.findRequiredViewAsType(source, R.id.iv_tips, "field 'mIvTips'", ImageView.class);
      target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Refuses to clear twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvType = null;
      target.mTvTitle = null;
      target.mTvContent = null;
      target.mIvTips = null;
      target.mProgress = null;

      this.target = null;
    }
  }
}
