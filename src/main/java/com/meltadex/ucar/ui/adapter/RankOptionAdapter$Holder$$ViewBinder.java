/*
 * Connects a RankOptionAdapter.Holder to its single option TextView through ButterKnife. The
 * unbinder's constructor assigns the view, and unbind clears it and then the target, so it can run
 * only once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RankOptionAdapter$Holder$$ViewBinder<T extends RankOptionAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new RankOptionHolderUnbinder<>(target, finder, source);
  }

  protected static class RankOptionHolderUnbinder<T extends RankOptionAdapter.Holder>
      implements Unbinder {
    protected T target;

    protected RankOptionHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Fails when tv_option is missing or is not a TextView, naming mTvOption in the error.
      target.mTvOption = finder.findRequiredViewAsType(source, R.id.tv_option, "field 'mTvOption'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind reaches this check after target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvOption = null;

      this.target = null;
    }
  }
}
