/*
 * Fills and clears the two CardView fields of a GoodsPopupColorAdapter.Holder. The unbinder's
 * constructor looks up the outer and inner color cards by id and stores them. unbind sets both to
 * null and drops the target, after which a repeat unbind throws IllegalStateException.
 */
package com.meltadex.ucar.ui.adapter;

import android.support.v7.widget.CardView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class GoodsPopupColorAdapter$Holder$$ViewBinder<T extends GoodsPopupColorAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new PopupColorHolderUnbinder(target, finder, source);
  }

  protected static class PopupColorHolderUnbinder<T extends GoodsPopupColorAdapter.Holder> implements Unbinder {
    protected T target;

    protected PopupColorHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Both lookups are required: a missing view, or one that is not a CardView, fails the bind.
      target.mCvOutColor = finder.findRequiredViewAsType(source, R.id.cv_out_color, "field 'mCvOutColor'", CardView.class);
      target.mCvInnerColor = finder.findRequiredViewAsType(source, R.id.cv_inner_color, "field 'mCvInnerColor'", CardView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCvOutColor = null;
      target.mCvInnerColor = null;

      this.target = null;
    }
  }
}
