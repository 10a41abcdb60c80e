/*
 * Attaches the four views that MaintDetailActivity declares with @BindView to its fields by
 * resource id, and clears them again on unbind. bind() returns an Unbinder whose constructor does
 * every lookup, so the fields are set as soon as bind() returns.
 */
package com.meltadex.ucar.ui.club.service;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MaintDetailActivity$$ViewBinder<T extends MaintDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MaintDetailUnbinder<>(target, finder, source);
  }

  protected static class MaintDetailUnbinder<T extends MaintDetailActivity> implements Unbinder {
    protected T target;

    protected MaintDetailUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so the layout must contain all four ids with views of the listed
      // classes or binding fails.
      target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mFlShare = finder.findRequiredViewAsType(source, R.id.fl_share, "field 'mFlShare'", FrameLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }


    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: after the first unbind it is null, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlBottom = null;
      target.mFlBack = null;
      target.mFlShare = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
