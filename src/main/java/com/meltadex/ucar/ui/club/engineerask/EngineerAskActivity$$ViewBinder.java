/*
 * Binds views for an EngineerAskActivity: bind looks up each required view in the source by
 * resource id and stores it in the matching field, and unbind sets those fields back to null. The
 * binder keeps no state of its own. Each bind creates a BindingHolder that keeps the target until
 * unbind, so every bind needs exactly one unbind.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.progressindicator.AVLoadingIndicatorView;
import com.tencent.qcloud.ui.ChatInput;

public class EngineerAskActivity$$ViewBinder<T extends EngineerAskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every call returns a new holder, so each bind must be released through the holder it
    // returned.
    return new EngineerAskActivity$$ViewBinder.BindingHolder<>(target, finder, source);
  }

  /**
   * Holds the target only between construction and unbind; a null target means this holder has
   * already been cleared.
   */
  protected static class BindingHolder<T extends EngineerAskActivity> implements Unbinder {
    protected T target;

    protected BindingHolder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails with an error that quotes the given field description when the id
      // is absent from the source or the view is not of the requested class. Binding therefore
      // stops at the first missing view.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mLlTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mIvArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mRlLoading = finder.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mAvLoading = finder.findRequiredViewAsType(source, R.id.av_loading, "field 'mAvLoading'", AVLoadingIndicatorView.class);
      target.mLlEngineer = finder.findRequiredViewAsType(source, R.id.ll_engineer, "field 'mLlEngineer'", LinearLayout.class);
      target.mIvAvatar1 = finder.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'mIvAvatar1'", ImageView.class);
      target.mIvLine = finder.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
      target.mTvEngineer = finder.findRequiredViewAsType(source, R.id.tv_engineer, "field 'mTvEngineer'", TextView.class);
      target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
      target.mIvExclusive = finder.findRequiredViewAsType(source, R.id.iv_exclusive, "field 'mIvExclusive'", ImageView.class);
      target.mRlNotify = finder.findRequiredViewAsType(source, R.id.rl_open_notify, "field 'mRlNotify'", RelativeLayout.class);
      // ChatInput and ListView here must match the field types the activity declares, or these
      // assignments will not compile.
      target.input = finder.findRequiredViewAsType(source, R.id.input_panel, "field 'input'", ChatInput.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing, because the first call left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the activity's view fields are null, so any code that still touches them after
      // unbind reads null.
      target.mToolbar = null;
      target.mFlBack = null;
      target.mLlTitle = null;
      target.mTvTitle = null;
      target.mIvArrow = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mRlLoading = null;
      target.mIvAvatar = null;
      target.mAvLoading = null;
      target.mLlEngineer = null;
      target.mIvAvatar1 = null;
      target.mIvLine = null;
      target.mTvEngineer = null;
      target.mTvDesc = null;
      target.mIvExclusive = null;
      target.mRlNotify = null;
      target.input = null;
      target.listView = null;

      // Clearing the holder's own reference is what makes the check above reject a repeated
      // unbind.
      this.target = null;
    }
  }
}
