package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.a.b_2;
import butterknife.a.c_2;

public class KeepCarProjectAdapter$Holder$$ViewBinder<T extends KeepCarProjectAdapter.Holder> implements c_2<T> {
  @Override public Unbinder a(final b_2 finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KeepCarProjectAdapter.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mIvProject = finder.a(source, R.id.iv_project, "field 'mIvProject'", ImageView.class);
      target.mTvProject = finder.a(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
      target.mIvDelete = finder.a(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mLlBg = finder.a(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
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
