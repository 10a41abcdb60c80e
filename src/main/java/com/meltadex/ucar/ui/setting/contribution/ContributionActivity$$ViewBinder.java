package com.meltadex.ucar.ui.setting.contribution;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

/**
 * Binder for ContributionActivity; it writes the annotated fields directly, so they must be
 * visible within this package.
 */
public class ContributionActivity$$ViewBinder<T extends ContributionActivity> implements c_2<T> {
  @Override
  public Unbinder a(final b_2 finder, final T target, Object source) {
    return new ContributionActivityUnbinder<>(target, finder, source);
  }

  protected static class ContributionActivityUnbinder<T extends ContributionActivity>
      implements Unbinder {
    protected T target;

    protected ContributionActivityUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // Each line fills one @BindView field; its id and declared type must match the activity's
      // annotation.
      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.a(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.a(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvConCnt = finder.a(source, R.id.tv_contribution_cnt, "field 'mTvConCnt'", TextView.class);
      target.mTvSumPoint = finder.a(source, R.id.tv_sum_point, "field 'mTvSumPoint'", TextView.class);
      target.mLlMingXi = finder.a(source, R.id.ll_ming_xi, "field 'mLlMingXi'", LinearLayout.class);
      target.mRlAct = finder.a(source, R.id.rl_act, "field 'mRlAct'", RelativeLayout.class);
      target.mIvActBg = finder.a(source, R.id.iv_act_bg, "field 'mIvActBg'", ImageView.class);
      target.mTvActTitle = finder.a(source, R.id.tv_activity_theme, "field 'mTvActTitle'", TextView.class);
      target.mTvActTime = finder.a(source, R.id.tv_time, "field 'mTvActTime'", TextView.class);
      target.mTvActStatus = finder.a(source, R.id.tv_act_status, "field 'mTvActStatus'", TextView.class);
      target.mIvAvatar = finder.a(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.a(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mLlNoAct = finder.a(source, R.id.ll_no_act, "field 'mLlNoAct'", LinearLayout.class);
      target.mGvContribution = finder.a(source, R.id.gv_contribution, "field 'mGvContribution'", MyGridView.class);
      // No view class is given here, so the field is set as a plain View.
      target.mViewMoreTasks = finder.a(source, R.id.view_more_tasks, "field 'mViewMoreTasks'");
    }

    @Override
    public void unbind() {
      T target = this.target;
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

      this.target = null;
    }
  }
}
