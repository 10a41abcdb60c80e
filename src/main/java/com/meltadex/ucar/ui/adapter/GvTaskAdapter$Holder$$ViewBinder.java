/*
 * Attaches a GvTaskAdapter.Holder to its row view by finding the task icon, title text, delete
 * icon and background container in the source and storing them on the holder. The returned
 * Unbinder clears those four fields once, and a second unbind is rejected.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class GvTaskAdapter$Holder$$ViewBinder<T extends GvTaskAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new GvTaskHolderUnbinder<>(target, finder, source);
  }

  protected static class GvTaskHolderUnbinder<T extends GvTaskAdapter.Holder> implements Unbinder {
    protected T target;

    protected GvTaskHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if its id is missing or holds a different view type, so the task row
      // layout must provide all four views with these types.
      target.mIvTask = finder.findRequiredViewAsType(source, R.id.iv_project, "field 'mIvTask'", ImageView.class);
      target.mTvTask = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvTask'", TextView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The null check turns a repeated unbind into an IllegalStateException instead of a silent
      // no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvTask = null;
      target.mTvTask = null;
      target.mIvDelete = null;
      target.mLlBg = null;

      this.target = null;
    }
  }
}
