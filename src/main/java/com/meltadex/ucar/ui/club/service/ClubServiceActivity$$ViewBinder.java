/*
 * Binds ClubServiceActivity's back frame, title text and grid view to views located in the source.
 * The fl_back view is looked up once. It is used both as the mFlBack field, after a checked cast
 * to FrameLayout, and as the target of a debounced click listener that calls back(). bind returns
 * a BinderHolder whose unbind nulls the three fields and removes that listener.
 */
package com.meltadex.ucar.ui.club.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ClubServiceActivity$$ViewBinder<T extends ClubServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new BinderHolder<>(target, finder, source);
  }

  protected static class BinderHolder<T extends ClubServiceActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected BinderHolder(final T target, Finder finder, Object source) {
      this.target = target;

      // One lookup serves both the field and the click handler, which is why its description names
      // both.
      View view = finder.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'back'");
      target.mFlBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'mFlBack'");
      backView = view;
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    }

    public void unbind() {
      T target = this.target;

      target.mFlBack = null;
      target.mTvTitle = null;
      target.gridView = null;

      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
