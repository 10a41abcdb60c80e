/*
 * Binds the single mTvInsType field of a ComparedInsTypeAdapter.Holder to the required tv_ins_type
 * TextView, and clears it on unbind. A second unbind throws IllegalStateException because the
 * target reference is already null.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ComparedInsTypeAdapter$Holder$$ViewBinder<T extends ComparedInsTypeAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ComparedInsTypeHolderUnbinder<>(target, finder, source);
  }

  protected static class ComparedInsTypeHolderUnbinder<T extends ComparedInsTypeAdapter.Holder> implements Unbinder {
    protected T target;

    protected ComparedInsTypeHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // If tv_ins_type is missing or is not a TextView, the finder fails here instead of leaving
      // the field null.
      target.mTvInsType = finder.findRequiredViewAsType(source, R.id.tv_ins_type, "field 'mTvInsType'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvInsType = null;

      this.target = null;
    }
  }
}
