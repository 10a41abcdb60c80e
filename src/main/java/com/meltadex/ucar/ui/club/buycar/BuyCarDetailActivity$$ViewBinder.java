package com.meltadex.ucar.ui.club.buycar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class BuyCarDetailActivity$$ViewBinder<T extends BuyCarDetailActivity> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new DetailUnbinder<>(target, finder, source);
  }

  protected static class DetailUnbinder<T extends BuyCarDetailActivity> implements Unbinder {
    protected T target;

    private View backButtonView;

    protected DetailUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mIvBg = finder.a(source, R.id.iv_bg, "field 'mIvBg'", android.widget.ImageView.class);
      target.mViewPager = finder.a(source, R.id.viewpager, "field 'mViewPager'", android.support.v4.view.ViewPager.class);
      View view;
      view = finder.a(source, R.id.fl_back, "method 'back'");
      backButtonView = view;
      view.setOnClickListener(new butterknife.a.a_2() {
        @Override
        public void a(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBg = null;
      target.mViewPager = null;

      backButtonView.setOnClickListener(null);
      backButtonView = null;

      this.target = null;
    }
  }
}
