package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.a.b_2;
import butterknife.a.c_2;

/**
 * Binder for ClubImageAdapter.Holder. The Unbinder assigns mIvBg from iv_bg in source.
 */
public class ClubImageAdapter$Holder$$ViewBinder<T extends ClubImageAdapter.Holder> implements c_2<T> {
  @Override
  public Unbinder a(final b_2 finder, final T target, Object source) {
    return new ImageHolderUnbinder<T>(target, finder, source);
  }

  protected static class ImageHolderUnbinder<T extends ClubImageAdapter.Holder> implements Unbinder {
    protected T target;

    protected ImageHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mIvBg = finder.a(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBg = null;

      this.target = null;
    }
  }
}
