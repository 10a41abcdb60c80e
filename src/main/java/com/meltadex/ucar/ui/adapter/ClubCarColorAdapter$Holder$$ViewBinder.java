/*
 * Binds a ClubCarColorAdapter.Holder. The Binding constructor finds the required main color
 * swatch, second color swatch and choose mark in the row by id and assigns them to the holder's
 * fields. unbind sets the three fields and its own target to null, and a second call throws
 * IllegalStateException since the bindings are already cleared.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class ClubCarColorAdapter$Holder$$ViewBinder<T extends ClubCarColorAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }
  protected static class Binding<T extends ClubCarColorAdapter.Holder> implements Unbinder {
    protected T target;
    protected Binding(final T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;
      target.mTvOutColor = finder.findRequiredViewAsType(source, R.id.tv_car_out_color, "field 'mTvOutColor'", TextView.class);
      target.mTvRightColor = finder.findRequiredViewAsType(source, R.id.tv_right_color, "field 'mTvRightColor'", TextView.class);
      target.mIvChoose = finder.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvOutColor = null;
      target.mTvRightColor = null;
      target.mIvChoose = null;

      this.target = null;
    }
  }
}
