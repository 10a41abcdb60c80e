package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.RoundProgressBar;

public class DataHolder$$ViewBinder<T extends DataHolder> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new DataHolderBinder<>(target, finder, source);
  }

  protected static class DataHolderBinder<T extends DataHolder> implements Unbinder {
    protected T target;

    protected DataHolderBinder(T target, b_2 finder, Object source) {
      this.target = target;

      // Only mViewBg is looked up without a view class, which matches its plain View type.
      target.mViewBg = finder.a(source, R.id.view_bg, "field 'mViewBg'");
      target.mRProgressBar = finder.a(source, R.id.progress, "field 'mRProgressBar'", RoundProgressBar.class);
      target.mIvCheck = finder.a(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
      target.mTvName = finder.a(source, R.id.tv_insurance_name, "field 'mTvName'", TextView.class);
      target.mTv0 = finder.a(source, R.id.tv_0, "field 'mTv0'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mViewBg = null;
      target.mRProgressBar = null;
      target.mIvCheck = null;
      target.mTvName = null;
      target.mTv0 = null;

      this.target = null;
    }
  }
}
