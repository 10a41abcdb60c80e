package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class MyEmoticonAdapter$Holder$$ViewBinder<T extends MyEmoticonAdapter.Holder> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new EmoticonHolderUnbinder<T>(target, finder, source);
  }

  protected static class EmoticonHolderUnbinder<T extends MyEmoticonAdapter.Holder> implements Unbinder {
    protected T target;

    /**
     * Keeps target and assigns every field at construction.
     */
    protected EmoticonHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mIvImage = finder.a(source, R.id.sticker_thumb_image, "field 'mIvImage'", ImageView.class);
      target.mIvCheck = finder.a(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
      target.mIvAdd = finder.a(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvImage = null;
      target.mIvCheck = null;
      target.mIvAdd = null;

      this.target = null;
    }
  }
}
