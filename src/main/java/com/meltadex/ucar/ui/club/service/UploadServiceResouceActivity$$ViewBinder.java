package com.meltadex.ucar.ui.club.service;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class UploadServiceResouceActivity$$ViewBinder<T extends UploadServiceResouceActivity> implements c_2<T> {
  /**
   * Creates the unbinder, which assigns the target's views and click handlers when it is
   * constructed.
   */
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new UploadServiceResouceUnbinder<>(target, finder, source);
  }

  protected static class UploadServiceResouceUnbinder<T extends UploadServiceResouceActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View saveView;

    protected UploadServiceResouceUnbinder(final T target, b_2 finder, Object source) {
      this.target = target;

      // Each assignment matches a @BindView field and resource id in UploadServiceResouceActivity.
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mGvLayout = finder.a(source, R.id.gv_layout, "field 'mGvLayout'", GridView.class);
      backView = finder.a(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new butterknife.a.a_2() {
        @Override
        public void a(View view) {
          target.back();
        }
      });
      saveView = finder.a(source, R.id.tv_save, "method 'updateResouce'");
      saveView.setOnClickListener(new butterknife.a.a_2() {
        @Override
        public void a(View view) {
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

      backView.setOnClickListener(null);
      backView = null;
      saveView.setOnClickListener(null);
      saveView = null;

      this.target = null;
    }
  }
}
