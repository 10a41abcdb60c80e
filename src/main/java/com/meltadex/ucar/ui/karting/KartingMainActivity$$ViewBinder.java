/*
 * Butter Knife binder for KartingMainActivity: bind returns a FieldBinder. Its constructor looks
 * up the four required views in source and stores them into the activity's fields, and its unbind
 * nulls those fields again. The binder keeps the target so that unbind knows which activity to
 * clear.
 */
package com.meltadex.ucar.ui.karting;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class KartingMainActivity$$ViewBinder<T extends KartingMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FieldBinder<T>(target, finder, source);
  }

  protected static class FieldBinder<T extends com.meltadex.ucar.ui.karting.KartingMainActivity> implements Unbinder {
    protected T target;

    protected FieldBinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another class makes binding fail,
      // and the quoted field name appears in that error.
      target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.superRecyclerView = null;
      target.mToolbar = null;
      target.mFlBack = null;
      target.mTvTitle = null;

      // Target is cleared last, so a second unbind hits the check above and throws instead of
      // nulling the fields again.
      this.target = null;
    }
  }
}
