/*
 * Connects the road-book navigation activity's twelve view fields to the views with matching ids,
 * and later releases them. bind creates an ActivityUnbinder whose constructor does every lookup at
 * once. Calling unbind on that object clears the same fields and the stored target, so it can
 * succeed only once.
 */
package com.meltadex.ucar.ui.roadbook;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.CustomFontTextView;

public class RoadBookNaviActivity$$ViewBinder<T extends RoadBookNaviActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only so that unbind can reach it; a null target means the bindings are
   * already cleared.
   */
  protected static class ActivityUnbinder<T extends RoadBookNaviActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required. If an id is missing from the layout, or the view has another type,
     * the finder fails and names the field through the description string.
     */
    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvRoad = finder.findRequiredViewAsType(source, R.id.iv_road, "field 'mIvRoad'", ImageView.class);
      target.mTvNextMile = finder.findRequiredViewAsType(source, R.id.tv_mile_next, "field 'mTvNextMile'", CustomFontTextView.class);
      target.mTvMeterTag = finder.findRequiredViewAsType(source, R.id.tv_meter_tag, "field 'mTvMeterTag'", TextView.class);
      target.mTvNextRoadName = finder.findRequiredViewAsType(source, R.id.tv_next_road_name, "field 'mTvNextRoadName'", TextView.class);
      target.mTvQuite = finder.findRequiredViewAsType(source, R.id.tv_quit_navi, "field 'mTvQuite'", TextView.class);
      target.mRlNaviIntro = finder.findRequiredViewAsType(source, R.id.rl_navi_intro, "field 'mRlNaviIntro'", RelativeLayout.class);
      target.mTvMile = finder.findRequiredViewAsType(source, R.id.tv_mile, "field 'mTvMile'", CustomFontTextView.class);
      target.mTvPointCnt = finder.findRequiredViewAsType(source, R.id.tv_point_cnt, "field 'mTvPointCnt'", CustomFontTextView.class);
      target.mTvGoOnNavi = finder.findRequiredViewAsType(source, R.id.tv_go_on_navi, "field 'mTvGoOnNavi'", TextView.class);
      target.mTvMeterTag2 = finder.findRequiredViewAsType(source, R.id.tv_meter_tag_2, "field 'mTvMeterTag2'", TextView.class);
      target.mLlVoice = finder.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
      target.mIvVoice = finder.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    }

    /**
     * Nulls all twelve fields in constructor order, then drops the target. A second call finds the
     * target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvRoad = null;
      target.mTvNextMile = null;
      target.mTvMeterTag = null;
      target.mTvNextRoadName = null;
      target.mTvQuite = null;
      target.mRlNaviIntro = null;
      target.mTvMile = null;
      target.mTvPointCnt = null;
      target.mTvGoOnNavi = null;
      target.mTvMeterTag2 = null;
      target.mLlVoice = null;
      target.mIvVoice = null;

      this.target = null;
    }
  }
}
