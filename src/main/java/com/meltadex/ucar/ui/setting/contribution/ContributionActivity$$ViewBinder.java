/*
 * Binds the seventeen annotated view fields of ContributionActivity by finding each one in the
 * source through ButterKnife's Finder, and returns an Unbinder that clears them. bind only creates
 * the unbinder, and its constructor does every lookup while the view hierarchy is in place. unbind
 * nulls the same seventeen fields and then its own target, so calling it twice throws
 * IllegalStateException. Any field added to or removed from the activity has to be changed in both
 * the constructor and unbind, or a view stays bound past unbind.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

public class ContributionActivity$$ViewBinder<T extends ContributionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ContributionActivityUnbinder<>(target, finder, source);
  }

  /**
   * The stored target doubles as the bound or cleared flag that unbind checks.
   */
  protected static class ContributionActivityUnbinder<T extends ContributionActivity>
      implements Unbinder {
    protected T target;

    protected ContributionActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each typed lookup is required: a missing id or a view of another class fails the bind, and
      // the quoted text names the field in that error.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvConCnt = finder.findRequiredViewAsType(source, R.id.tv_contribution_cnt, "field 'mTvConCnt'", TextView.class);
      target.mTvSumPoint = finder.findRequiredViewAsType(source, R.id.tv_sum_point, "field 'mTvSumPoint'", TextView.class);
      target.mLlMingXi = finder.findRequiredViewAsType(source, R.id.ll_ming_xi, "field 'mLlMingXi'", LinearLayout.class);
      target.mRlAct = finder.findRequiredViewAsType(source, R.id.rl_act, "field 'mRlAct'", RelativeLayout.class);
      target.mIvActBg = finder.findRequiredViewAsType(source, R.id.iv_act_bg, "field 'mIvActBg'", ImageView.class);
      target.mTvActTitle = finder.findRequiredViewAsType(source, R.id.tv_activity_theme, "field 'mTvActTitle'", TextView.class);
      target.mTvActTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvActTime'", TextView.class);
      target.mTvActStatus = finder.findRequiredViewAsType(source, R.id.tv_act_status, "field 'mTvActStatus'", TextView.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mLlNoAct = finder.findRequiredViewAsType(source, R.id.ll_no_act, "field 'mLlNoAct'", LinearLayout.class);
      target.mGvContribution = finder.findRequiredViewAsType(source, R.id.gv_contribution, "field 'mGvContribution'", MyGridView.class);
      // mViewMoreTasks is declared as a plain View, so it uses the untyped lookup, which still
      // requires the view to exist.
      target.mViewMoreTasks = finder.findRequiredView(source, R.id.view_more_tasks, "field 'mViewMoreTasks'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared unbinder has a null target, so a repeat call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mTvRight = null;
      target.mTvConCnt = null;
      target.mTvSumPoint = null;
      target.mLlMingXi = null;
      target.mRlAct = null;
      target.mIvActBg = null;
      target.mTvActTitle = null;
      target.mTvActTime = null;
      target.mTvActStatus = null;
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mLlNoAct = null;
      target.mGvContribution = null;
      target.mViewMoreTasks = null;

      // Nulled after the fields, which marks this unbinder as used.
      this.target = null;
    }
  }
}
