/*
 * Binds the four views of a CarColorAdapter.Holder (outer and right colour swatches, colour name
 * and choose mark) from a row view, and clears them on unbind. bind returns an unbinder that does
 * all lookups in its constructor and keeps the holder until unbind nulls every field and drops it.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CarColorAdapter$Holder$$ViewBinder<T extends CarColorAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CarColorHolderUnbinder<>(target, finder, source);
  }

  protected static class CarColorHolderUnbinder<T extends CarColorAdapter.Holder> implements Unbinder {
    protected T target;

    protected CarColorHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another class throws, naming the field
      // in the message.
      target.mTvOutColor = finder.findRequiredViewAsType(source, R.id.tv_car_out_color, "field 'mTvOutColor'", TextView.class);
      target.mTvRightColor = finder.findRequiredViewAsType(source, R.id.tv_right_color, "field 'mTvRightColor'", TextView.class);
      target.mTvColorName = finder.findRequiredViewAsType(source, R.id.tv_color_name, "field 'mTvColorName'", TextView.class);
      target.mIvChoose = finder.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvOutColor = null;
      target.mTvRightColor = null;
      target.mTvColorName = null;
      target.mIvChoose = null;

      this.target = null;
    }
  }
}
