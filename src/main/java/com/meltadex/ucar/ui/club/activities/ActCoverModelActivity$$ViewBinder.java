/*
 * Binds the five views that ActCoverModelActivity declares with @BindView to its fields and clears
 * them again. bind creates a CoverModelUnbinder whose constructor looks up each view by id in
 * source. unbind then nulls the same fields and can run only once.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActCoverModelActivity$$ViewBinder<T extends ActCoverModelActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CoverModelUnbinder<>(target, finder, source);
  }

  protected static class CoverModelUnbinder<T extends ActCoverModelActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here instead of
     * leaving a field null.
     */
    protected CoverModelUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mGvCover = finder.findRequiredViewAsType(source, R.id.gv_cover, "field 'mGvCover'", GridView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Clearing ends by dropping the target reference, so a second unbind finds it null and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mFlRight = null;
      target.mTvRight = null;
      target.mFlBack = null;
      target.mGvCover = null;

      this.target = null;
    }
  }
}
