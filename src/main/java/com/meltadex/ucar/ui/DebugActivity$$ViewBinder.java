/*
 * ButterKnife binder for DebugActivity: the ViewUnbinder constructor finds five required views in
 * source and assigns them to the activity's fields, failing if any id is missing from the layout.
 * It attaches no click listeners, since DebugActivity wires its own. unbind nulls those fields and
 * clears target, so a second unbind throws IllegalStateException.
 */
package com.meltadex.ucar.ui;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class DebugActivity$$ViewBinder<T extends com.meltadex.ucar.ui.DebugActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.meltadex.ucar.ui.DebugActivity>
      implements Unbinder {
    protected T target;

    /**
     * Lookups run in field order; each description string is what the finder reports if its view
     * is not found.
     */
    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mCbDebug = finder.findRequiredViewAsType(source, R.id.cb_debug, "field 'mCbDebug'", CheckBox.class);
      target.mTvServer = finder.findRequiredViewAsType(source, R.id.tv_server, "field 'mTvServer'", TextView.class);
      target.mLlReSet = finder.findRequiredViewAsType(source, R.id.ll_reset, "field 'mLlReSet'", LinearLayout.class);
    }

    @Override public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target.mFlBack = null;
      this.target.mTvTitle = null;
      this.target.mCbDebug = null;
      this.target.mTvServer = null;
      this.target.mLlReSet = null;

      this.target = null;
    }
  }
}
