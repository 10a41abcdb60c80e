/*
 * Binds the three image views of a sticker grid cell into MyEmoticonAdapter.Holder and nulls them
 * on unbind. bind builds an EmoticonHolderUnbinder whose constructor performs the lookups, and
 * unbind may run once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MyEmoticonAdapter$Holder$$ViewBinder<T extends MyEmoticonAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new EmoticonHolderUnbinder<T>(target, finder, source);
  }

  protected static class EmoticonHolderUnbinder<T extends MyEmoticonAdapter.Holder> implements Unbinder {
    protected T target;

    protected EmoticonHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is required; a missing id or a view of the wrong class throws, and the error
      // names the quoted field.
      target.mIvImage = finder.findRequiredViewAsType(source, R.id.sticker_thumb_image, "field 'mIvImage'", ImageView.class);
      target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
      target.mIvAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings already cleared, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvImage = null;
      target.mIvCheck = null;
      target.mIvAdd = null;

      this.target = null;
    }
  }
}
