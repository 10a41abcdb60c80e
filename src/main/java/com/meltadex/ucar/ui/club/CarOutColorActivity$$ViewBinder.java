package com.meltadex.ucar.ui.club;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class CarOutColorActivity$$ViewBinder<T extends CarOutColorActivity> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new CarOutColorUnbinder<>(target, finder, source);
  }

  protected static class CarOutColorUnbinder<T extends CarOutColorActivity> implements Unbinder {
    protected T target;

    protected CarOutColorUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // The activity's fields are package-private so this class, in the same package, can assign
      // them.
      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mGvCarColor = finder.a(source, R.id.gv_car_color, "field 'mGvCarColor'", GridView.class);
      target.mBtnNext = finder.a(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mGvCarColor = null;
      target.mBtnNext = null;

      this.target = null;
    }
  }
}
