/*
 * Binds the five view fields of an AskGroupMemberActivity, including its swipe-menu list, to views
 * looked up by resource id in the given source, and nulls them again on unbind. The lookups happen
 * in AskGroupViewUnbinder's constructor, so bind returns only after every field is set or a lookup
 * has failed.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

public class AskGroupMemberActivity$$ViewBinder<T extends AskGroupMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new AskGroupViewUnbinder<T>(target, finder, source);
  }

  protected static class AskGroupViewUnbinder<T extends AskGroupMemberActivity> implements Unbinder {
    protected T target;

    protected AskGroupViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // The list is requested as SuperSwipeMenuRecyclerView, so the layout must hold that type at
      // recycle_view rather than a plain SuperRecyclerView.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperSwipeMenuRecyclerView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, since target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mRecyclerView = null;
      target.mFlRight = null;
      target.mTvRight = null;

      this.target = null;
    }
  }
}
