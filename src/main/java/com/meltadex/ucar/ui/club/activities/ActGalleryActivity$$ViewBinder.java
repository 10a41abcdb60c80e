/*
 * Binds the eight views that ActGalleryActivity declares with @BindView and clears them on unbind.
 * These are the list, the two count labels, the confirm text, and the bottom and empty-state
 * layouts. bind returns a GalleryUnbinder whose constructor performs every lookup against source.
 * unbind nulls the same fields and then drops its target, so it works only once.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActGalleryActivity$$ViewBinder<T extends ActGalleryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new GalleryUnbinder<>(target, finder, source);
  }

  protected static class GalleryUnbinder<T extends ActGalleryActivity> implements Unbinder {
    protected T target;

    protected GalleryUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required, so a layout missing one of these ids fails during binding
      // instead of leaving a field null.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
      target.mTvChooseCnt = finder.findRequiredViewAsType(source, R.id.tv_choose_count, "field 'mTvChooseCnt'", TextView.class);
      target.mTvCheckedCnt = finder.findRequiredViewAsType(source, R.id.tv_choosed_count, "field 'mTvCheckedCnt'", TextView.class);
      target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
      target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A repeated unbind finds the target already dropped and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mListView = null;
      target.mTvChooseCnt = null;
      target.mTvCheckedCnt = null;
      target.mTvSure = null;
      target.mLlBottom = null;
      target.mLlNoData = null;

      this.target = null;
    }
  }
}
