/*
 * Fills ChangeMapIconActivity's back frame, title and icon grid fields from the layout. Binding
 * fails if any id is missing or of another type. Unbind nulls them and the target, so a second
 * unbind throws.
 */
package com.meltadex.ucar.ui.setting;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ChangeMapIconActivity$$ViewBinder<T extends ChangeMapIconActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ChangeMapIconUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity only between bind and unbind; the null check guards against unbinding
   * twice.
   */
  protected static class ChangeMapIconUnbinder<T extends ChangeMapIconActivity> implements Unbinder {
    protected T target;

    protected ChangeMapIconUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mGvMapIcon = finder.findRequiredViewAsType(source, R.id.gv_map_icon, "field 'mGvMapIcon'", GridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mGvMapIcon = null;

      this.target = null;
    }
  }
}
