package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class AskReportImageAdapter$Holder$$ViewBinder<T extends AskReportImageAdapter.Holder> implements c_2<T> {
  @Override
  public Unbinder a(final b_2 finder, final T target, Object source) {
    return new AskReportImageAdapter$Holder$$ViewBinder.HolderUnbinder<T>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends AskReportImageAdapter.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(final T target, b_2 finder, Object source) {
      this.target = target;

      target.mIvCheck = finder.a(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
      target.mIvCover = finder.a(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvCheck = null;
      target.mIvCover = null;

      this.target = null;
    }
  }
}
