package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.a.b_2;
import butterknife.a.c_2;

public class InsuranceDialogAdapter$Holder$$ViewBinder<T extends InsuranceDialogAdapter.Holder> implements c_2<T> {
  @Override public Unbinder a(final b_2 finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceDialogAdapter.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mTvName = finder.a(source, R.id.tv_insurance_company, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvName = null;

      this.target = null;
    }
  }
}
