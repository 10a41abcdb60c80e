package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

/**
 * Binder for ProblemBannerAdapter.Holder. a() returns an unbinder that assigns mIvPhoto.
 */
public class ProblemBannerAdapter$Holder$$ViewBinder<T extends ProblemBannerAdapter.Holder> implements c_2<T> {
  @Override public Unbinder a(final b_2 finder, final T target, Object source) {
    return new ProblemBannerHolderUnbinder<>(target, finder, source);
  }

  protected static class ProblemBannerHolderUnbinder<T extends ProblemBannerAdapter.Holder> implements Unbinder {
    protected T target;

    protected ProblemBannerHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mIvPhoto = finder.a(source, R.id.iv_problem, "field 'mIvPhoto'", ImageView.class);
    }

    /**
     * Valid once; a repeat call throws IllegalStateException.
     */
    @Override public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target = null;
    }
  }
}
