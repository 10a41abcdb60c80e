/*
 * Connects a ProblemBannerAdapter.Holder to its single banner image view through ButterKnife's
 * ViewBinder contract. The view is assigned when the unbinder is constructed, and unbind drops the
 * holder once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ProblemBannerAdapter$Holder$$ViewBinder<T extends ProblemBannerAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ProblemBannerHolderUnbinder<>(target, finder, source);
  }

  protected static class ProblemBannerHolderUnbinder<T extends ProblemBannerAdapter.Holder> implements Unbinder {
    protected T target;

    protected ProblemBannerHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if iv_problem is missing from the page or is not an ImageView.
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_problem, "field 'mIvPhoto'", ImageView.class);
    }

    @Override public void unbind() {
      // A repeated unbind throws, because target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target = null;
    }
  }
}
