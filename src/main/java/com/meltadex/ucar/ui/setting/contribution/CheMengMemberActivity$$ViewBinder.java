/*
 * Binds the six annotated view fields of CheMengMemberActivity by finding each one in the source
 * through ButterKnife's Finder, and returns an Unbinder that clears them. bind only creates the
 * unbinder, and the unbinder's constructor does all the lookups. unbind nulls the activity's
 * fields and then its own target, so the same unbinder can be cleared only once.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CheMengMemberActivity$$ViewBinder<T extends CheMengMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MemberActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; once target is null, it is the marker that the
   * bindings are already cleared.
   */
  protected static class MemberActivityUnbinder<T extends CheMengMemberActivity>
      implements Unbinder {
    protected T target;

    protected MemberActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type fails the bind, and the
      // quoted text names the field in that error.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
      target.mLlBottomLayout = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mTvRight = null;
      target.superRecyclerView = null;
      target.mLlBottomLayout = null;

      // Cleared last, so a failure while nulling fields would leave the unbinder usable again.
      this.target = null;
    }
  }
}
