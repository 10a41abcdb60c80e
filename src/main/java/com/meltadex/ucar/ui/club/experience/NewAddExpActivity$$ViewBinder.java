/*
 * Binds the views of NewAddExpActivity's layout to its annotated fields and later clears them.
 * bind creates an ActivityUnbinder whose constructor looks up eleven views by resource id through
 * the Finder and assigns each to its field. Each lookup is required and typed, so a missing or
 * wrongly typed view fails at bind time, and the string names the field for that error. unbind
 * nulls the same fields and then drops the target.
 */
package com.meltadex.ucar.ui.club.experience;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class NewAddExpActivity$$ViewBinder<T extends NewAddExpActivity> implements ViewBinder<T> {
  /**
   * All binding happens inside the unbinder's constructor, so the returned object both performs
   * the binding and later undoes it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends NewAddExpActivity> implements Unbinder {
    /**
     * Held only until unbind; a null here marks the bindings as already cleared.
     */
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLlAddLayout = finder.findRequiredViewAsType(source, R.id.ll_add_layout, "field 'mLlAddLayout'", LinearLayout.class);
      target.mRlType = finder.findRequiredViewAsType(source, R.id.rl_choose_type, "field 'mRlType'", RelativeLayout.class);
      target.mTvType1 = finder.findRequiredViewAsType(source, R.id.tv_type_1, "field 'mTvType1'", TextView.class);
      target.mTvType2 = finder.findRequiredViewAsType(source, R.id.tv_type_2, "field 'mTvType2'", TextView.class);
      target.mTvType3 = finder.findRequiredViewAsType(source, R.id.tv_type_3, "field 'mTvType3'", TextView.class);
      target.mTvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlFinish = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlFinish'", FrameLayout.class);
      target.mTvFinish = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvFinish'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of doing nothing, because the first call nulled the
      // target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlAddLayout = null;
      target.mRlType = null;
      target.mTvType1 = null;
      target.mTvType2 = null;
      target.mTvType3 = null;
      target.mTvCommit = null;
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlFinish = null;
      target.mTvFinish = null;
      target.listView = null;

      this.target = null;
    }
  }
}
