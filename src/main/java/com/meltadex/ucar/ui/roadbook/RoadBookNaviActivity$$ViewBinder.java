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

  protected static class ActivityUnbinder<T extends RoadBookNaviActivity> implements Unbinder {
    protected T target;

    /**
     * Fills all twelve bound views from source when constructed, each by its layout id and
     * expected view class.
     */
    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvRoad = finder.a(source, R.id.iv_road, "field 'mIvRoad'", ImageView.class);
      target.mTvNextMile = finder.a(source, R.id.tv_mile_next, "field 'mTvNextMile'", CustomFontTextView.class);
      target.mTvMeterTag = finder.a(source, R.id.tv_meter_tag, "field 'mTvMeterTag'", TextView.class);
      target.mTvNextRoadName = finder.a(source, R.id.tv_next_road_name, "field 'mTvNextRoadName'", TextView.class);
      target.mTvQuite = finder.a(source, R.id.tv_quit_navi, "field 'mTvQuite'", TextView.class);
      target.mRlNaviIntro = finder.a(source, R.id.rl_navi_intro, "field 'mRlNaviIntro'", RelativeLayout.class);
      target.mTvMile = finder.a(source, R.id.tv_mile, "field 'mTvMile'", CustomFontTextView.class);
      target.mTvPointCnt = finder.a(source, R.id.tv_point_cnt, "field 'mTvPointCnt'", CustomFontTextView.class);
      target.mTvGoOnNavi = finder.a(source, R.id.tv_go_on_navi, "field 'mTvGoOnNavi'", TextView.class);
      target.mTvMeterTag2 = finder.a(source, R.id.tv_meter_tag_2, "field 'mTvMeterTag2'", TextView.class);
      target.mLlVoice = finder.a(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
      target.mIvVoice = finder.a(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    }
  }
}
