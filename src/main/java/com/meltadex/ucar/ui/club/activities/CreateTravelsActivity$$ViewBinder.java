/*
 * Wires the screen's seven view fields to views found by id in the given source, and clears them
 * again on unbind. bind returns an unbinder whose constructor does every lookup, so the fields are
 * set as soon as bind returns. unbind nulls each field and then the unbinder's own target
 * reference, so that state decides whether a later unbind is allowed.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CreateTravelsActivity$$ViewBinder<T extends CreateTravelsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityUnbinder<T>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends CreateTravelsActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the finder looks for a view of the stated type under that id, and
      // the quoted field name labels any error. A layout lacking one of these ids therefore fails
      // during binding, not later in the activity.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
      target.mBtnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
      target.mBtnPublish = finder.findRequiredViewAsType(source, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means this unbinder has already run, so a second unbind throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mFlRight = null;
      target.mListView = null;
      target.mBtnSave = null;
      target.mBtnPublish = null;

      this.target = null;
    }
  }
}
