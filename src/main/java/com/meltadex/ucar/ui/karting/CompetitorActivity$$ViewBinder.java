/*
 * Binds the three view fields of CompetitorActivity that its layout must provide, and clears them
 * again. Binding looks each view up in source by id, checks it against the expected type and
 * stores it in the matching field of the target. unbind nulls those same fields and drops the
 * target, so a second unbind throws IllegalStateException. The fields are only usable between bind
 * and unbind.
 */
package com.meltadex.ucar.ui.karting;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CompetitorActivity$$ViewBinder<T extends CompetitorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends CompetitorActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", SuperRecyclerView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target marks this binding as already unbound, so repeated calls fail loudly
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.mFlBack = null;
      target.mTvTitle = null;

      this.target = null;
    }
  }
}
