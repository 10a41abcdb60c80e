/*
 * Binds and releases the five view fields of a DataHolder. The DataHolderBinder constructor looks
 * up each required view by id, and unbind nulls them and the target, rejecting a second call.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.RoundProgressBar;

public class DataHolder$$ViewBinder<T extends DataHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DataHolderBinder<>(target, finder, source);
  }

  protected static class DataHolderBinder<T extends DataHolder> implements Unbinder {
    protected T target;

    protected DataHolderBinder(T target, Finder finder, Object source) {
      this.target = target;

      // mViewBg is a plain View, so it is found without a type cast. The other fields are checked
      // against their widget classes.
      target.mViewBg = finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
      target.mRProgressBar = finder.findRequiredViewAsType(source, R.id.progress, "field 'mRProgressBar'", RoundProgressBar.class);
      target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'mTvName'", TextView.class);
      target.mTv0 = finder.findRequiredViewAsType(source, R.id.tv_0, "field 'mTv0'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice is treated as an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mViewBg = null;
      target.mRProgressBar = null;
      target.mIvCheck = null;
      target.mTvName = null;
      target.mTv0 = null;

      // Clearing the target lets the guard above catch a repeated unbind.
      this.target = null;
    }
  }
}
