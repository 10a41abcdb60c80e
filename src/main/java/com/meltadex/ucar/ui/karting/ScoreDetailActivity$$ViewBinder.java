package com.meltadex.ucar.ui.karting;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;

public class ScoreDetailActivity$$ViewBinder<T extends ScoreDetailActivity> implements c_2<T> {
  @Override public Unbinder a(b_2 finder, T target, Object source) {
    return new ScoreDetailActivity$$ViewBinder.BoundViews<>(target, finder, source);
  }

  /**
   * Keeps the target so the bound fields stay tied to this activity instance.
   */
  protected static class BoundViews<T extends ScoreDetailActivity> implements Unbinder {
    protected T target;

    protected BoundViews(T target, b_2 finder, Object source) {
      this.target = target;

      // Each lookup passes the expected class, so the view comes back as that type. The ids and
      // types here must stay in step with the @BindView annotations in ScoreDetailActivity.
      target.mToolbar = finder.a(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvBest = finder.a(source, R.id.tv_score, "field 'mTvBest'", TextView.class);
      target.mLlVote = finder.a(source, R.id.ll_vote, "field 'mLlVote'", LinearLayout.class);
      target.mIvVote = finder.a(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);
      target.mTvVoteCnt = finder.a(source, R.id.tv_vote_count, "field 'mTvVoteCnt'", TextView.class);
      target.mIvAvatar = finder.a(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.a(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvInfo = finder.a(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
      target.mLeft = finder.a(source, R.id.list_view_left, "field 'mLeft'", MyListView.class);
      target.mRight = finder.a(source, R.id.list_view_right, "field 'mRight'", MyListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvBest = null;
      target.mLlVote = null;
      target.mIvVote = null;
      target.mTvVoteCnt = null;
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mTvInfo = null;
      target.mLeft = null;
      target.mRight = null;

      this.target = null;
    }
  }
}
