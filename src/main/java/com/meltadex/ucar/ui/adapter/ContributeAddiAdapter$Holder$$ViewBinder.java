/*
 * Binds the single mTvAddi field of a ContributeAddiAdapter.Holder to the required tv_addi
 * TextView, and nulls it on unbind. unbind works once and throws if called again.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ContributeAddiAdapter$Holder$$ViewBinder<T extends ContributeAddiAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ContributeAddiHolderUnbinder<>(target, finder, source);
  }

  protected static class ContributeAddiHolderUnbinder<T extends ContributeAddiAdapter.Holder> implements Unbinder {
    protected T target;

    protected ContributeAddiHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvAddi = finder.findRequiredViewAsType(source, R.id.tv_addi, "field 'mTvAddi'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The null target marks bindings that are already cleared, which is why a repeat call throws
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvAddi = null;

      this.target = null;
    }
  }
}
