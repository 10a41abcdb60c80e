/*
 * Binds a ClubCarAdapter.Holder. The Binding constructor looks up the required car-name text view
 * by id and stores it in mTvCarName. unbind nulls it and the target so the holder no longer refers
 * to the view, and a second unbind throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class ClubCarAdapter$Holder$$ViewBinder<T extends ClubCarAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }
  protected static class Binding<T extends ClubCarAdapter.Holder> implements Unbinder {
    protected T target;
    protected Binding(final T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvCarName = null;

      this.target = null;
    }
  }
}
