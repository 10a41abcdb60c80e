/*
 * Connects a ProvinceAdapter.Holder to its row through ButterKnife. The unbinder's constructor
 * finds the CardView background and the name TextView in the source and assigns them to the
 * holder. unbind clears both fields and then its own target, so it can run once.
 */
package com.meltadex.ucar.ui.adapter;

import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ProvinceAdapter$Holder$$ViewBinder<T extends ProvinceAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ProvinceHolderUnbinder<>(target, finder, source);
  }

  protected static class ProvinceHolderUnbinder<T extends ProvinceAdapter.Holder>
      implements Unbinder {
    protected T target;

    protected ProvinceHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Fails when cv_bg is missing or is not a CardView; the quoted field name goes into the
      // error.
      target.mCvBg = finder.findRequiredViewAsType(source, R.id.cv_bg, "field 'mCvBg'", CardView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this check because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCvBg = null;
      target.mTvName = null;

      this.target = null;
    }
  }
}
