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
   * Fields only. The back click and grid item clicks are set up in the activity itself.
   */
  protected static class ChangeMapIconUnbinder<T extends ChangeMapIconActivity> implements Unbinder {
    protected T target;

    protected ChangeMapIconUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mGvMapIcon = finder.a(source, R.id.gv_map_icon, "field 'mGvMapIcon'", GridView.class);
    }
  }
}
