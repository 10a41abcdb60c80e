/*
 * Wires the photo-upload screen: it fills the title and grid fields and attaches click listeners
 * to the back and save views, which call back() and updateResouce() on the activity. The unbinder
 * keeps the two clickable views so that unbind can detach their listeners. unbind also nulls the
 * fields and throws if it is called a second time.
 */
package com.meltadex.ucar.ui.club.service;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class UploadServiceResouceActivity$$ViewBinder<T extends UploadServiceResouceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UploadServiceResouceUnbinder<>(target, finder, source);
  }

  protected static class UploadServiceResouceUnbinder<T extends UploadServiceResouceActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View saveView;

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    protected UploadServiceResouceUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mGvLayout = finder.findRequiredViewAsType(source, R.id.gv_layout, "field 'mGvLayout'", GridView.class);
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast
      // double tap triggers back() once.
      backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
      saveView = finder.findRequiredView(source, R.id.tv_save, "method 'updateResouce'");
      saveView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.updateResouce();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mGvLayout = null;

      // Listeners are removed before the view references are dropped, so the views no longer hold
      // callbacks into the activity.
      backView.setOnClickListener(null);
      backView = null;
      saveView.setOnClickListener(null);
      saveView = null;

      this.target = null;
    }
  }
}
