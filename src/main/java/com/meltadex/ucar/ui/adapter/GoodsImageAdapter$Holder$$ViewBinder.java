/*
 * Fills and clears the single image field of a GoodsImageAdapter.Holder. The unbinder's
 * constructor finds iv_goods_image in the source and stores it as mIvGoods. unbind nulls that
 * field and the target, so calling it twice throws IllegalStateException.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class GoodsImageAdapter$Holder$$ViewBinder<T extends GoodsImageAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new GoodsImageHolderUnbinder(target, finder, source);
  }

  protected static class GoodsImageHolderUnbinder<T extends GoodsImageAdapter.Holder> implements Unbinder {
    protected T target;

    protected GoodsImageHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // The lookup is required and typed: a missing view, or one that is not an ImageView, fails
      // the bind.
      target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoods'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvGoods = null;

      this.target = null;
    }
  }
}
