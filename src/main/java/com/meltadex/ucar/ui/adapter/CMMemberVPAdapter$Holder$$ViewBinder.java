package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class CMMemberVPAdapter$Holder$$ViewBinder<T extends CMMemberVPAdapter.Holder> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new CMMemberHolderUnbinder<>(target, finder, source);
  }

  protected static class CMMemberHolderUnbinder<T extends CMMemberVPAdapter.Holder> implements Unbinder {
    protected T target;

    protected CMMemberHolderUnbinder(final T target, b_2 finder, Object source) {
      // Views are assigned in the constructor, so the holder is ready once this object exists.
      this.target = target;

      target.mIvBg = finder.a(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
      target.mTvLevel = finder.a(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBg = null;
      target.mTvLevel = null;

      this.target = null;
    }
  }
}
