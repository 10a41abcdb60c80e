package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class CarPlateAdapter$Holder$$ViewBinder<T extends CarPlateAdapter.Holder> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new CarPlateHolderUnbinder<>(target, finder, source);
  }

  protected static class CarPlateHolderUnbinder<T extends CarPlateAdapter.Holder> implements Unbinder {
    protected T target;

    protected CarPlateHolderUnbinder(final T target, b_2 finder, Object source) {
      this.target = target;

      target.mIvCarIcon = finder.a(source, R.id.iv_car_icon, "field 'mIvCarIcon'", ImageView.class);
      target.mTvCarName = finder.a(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvCarIcon = null;
      target.mTvCarName = null;

      this.target = null;
    }
  }
}
