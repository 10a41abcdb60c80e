package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class CarColorAdapter$Holder$$ViewBinder<T extends CarColorAdapter.Holder> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new CarColorHolderUnbinder<>(target, finder, source);
  }

  protected static class CarColorHolderUnbinder<T extends CarColorAdapter.Holder> implements Unbinder {
    protected T target;

    protected CarColorHolderUnbinder(final T target, b_2 finder, Object source) {
      this.target = target;

      // mTvOutColor and mTvRightColor form the one- or two-tone swatch drawn in
      // CarColorAdapter.getView.
      target.mTvOutColor = finder.a(source, R.id.tv_car_out_color, "field 'mTvOutColor'", TextView.class);
      target.mTvRightColor = finder.a(source, R.id.tv_right_color, "field 'mTvRightColor'", TextView.class);
      target.mTvColorName = finder.a(source, R.id.tv_color_name, "field 'mTvColorName'", TextView.class);
      target.mIvChoose = finder.a(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvOutColor = null;
      target.mTvRightColor = null;
      target.mTvColorName = null;
      target.mIvChoose = null;

      this.target = null;
    }
  }
}
