/*
 * Fills the five view fields of a Detail4SActivity with the views a Finder locates by id, and
 * later sets them back to null. bind only creates an UnbinderImpl, whose constructor does every
 * lookup at once.
 */
package com.meltadex.ucar.ui.club.service;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class Detail4SActivity$$ViewBinder<T extends Detail4SActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new UnbinderImpl<T>(target, finder, source);
  }

  protected static class UnbinderImpl<T extends Detail4SActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so findRequiredViewAsType fails when an id is absent or its view
     * has another type, and the quoted field description names the field in that error.
     */
    protected UnbinderImpl(final T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlShare = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlShare'", FrameLayout.class);
      target.mIvShare = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvShare'", ImageView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each UnbinderImpl can be unbound
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlShare = null;
      target.mIvShare = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
