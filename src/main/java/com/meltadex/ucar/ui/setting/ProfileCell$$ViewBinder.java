/*
 * Binds ProfileCell's title, subtitle and arrow image to its fields by view id inside the
 * unbinder's constructor, and nulls them on unbind.
 */
package com.meltadex.ucar.ui.setting;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ProfileCell$$ViewBinder<T extends ProfileCell> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ProfileCellUnbinder<>(target, finder, source);
  }

  protected static class ProfileCellUnbinder<T extends ProfileCell> implements Unbinder {
    protected T target;

    protected ProfileCellUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.mainTitle, "field 'mTitle'", TextView.class);
      target.mSubTitle = finder.findRequiredViewAsType(source, R.id.subTitle, "field 'mSubTitle'", TextView.class);
      // The arrow field comes from the id detail_indicator; a missing or wrongly typed view makes
      // findRequiredViewAsType fail.
      target.mIvArrow = finder.findRequiredViewAsType(source, R.id.detail_indicator, "field 'mIvArrow'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Throws IllegalStateException when the unbinder holds no target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mSubTitle = null;
      target.mIvArrow = null;
    }
  }
}
