/*
 * Binds a ChooseProjectImageAdapter.Holder. The Binding constructor finds the project icon,
 * project name, delete icon and background layout in the row by id and assigns them to the holder,
 * and unbind sets all four back to null. Each lookup is required, so a row layout lacking any of
 * these ids fails at bind time. unbind works once; a second call throws because the target is
 * already cleared.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class ChooseProjectImageAdapter$Holder$$ViewBinder<T extends ChooseProjectImageAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }
  protected static class Binding<T extends ChooseProjectImageAdapter.Holder> implements Unbinder {
    protected T target;
    protected Binding(final T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;
      target.mIvProject = finder.findRequiredViewAsType(source, R.id.iv_project, "field 'mIvProject'", ImageView.class);
      target.mTvProject = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvProject = null;
      target.mTvProject = null;
      target.mIvDelete = null;
      target.mLlBg = null;

      this.target = null;
    }
  }
}
