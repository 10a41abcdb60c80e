/*
 * Binds the views of ScoreDetailActivity's layout to its fields and clears them again. bind
 * returns a BoundViews. Its constructor looks up each of the twelve required views by id in
 * source, casts it and assigns it to the matching field on target. unbind sets those same fields
 * back to null. The target's fields hold views only between these two calls, and a binding can be
 * cleared only once.
 */
package com.meltadex.ucar.ui.karting;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;

public class ScoreDetailActivity$$ViewBinder<T extends ScoreDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ScoreDetailActivity$$ViewBinder.BoundViews<>(target, finder, source);
  }

  protected static class BoundViews<T extends ScoreDetailActivity> implements Unbinder {
    protected T target;

    protected BoundViews(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent from source or the view is not of the given class;
      // the quoted text names the field in that error message.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // The best-time field is bound to the tv_score id, not to an id that matches its name.
      target.mTvBest = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvBest'", TextView.class);
      target.mLlVote = finder.findRequiredViewAsType(source, R.id.ll_vote, "field 'mLlVote'", LinearLayout.class);
      target.mIvVote = finder.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);
      target.mTvVoteCnt = finder.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVoteCnt'", TextView.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
      target.mLeft = finder.findRequiredViewAsType(source, R.id.list_view_left, "field 'mLeft'", MyListView.class);
      target.mRight = finder.findRequiredViewAsType(source, R.id.list_view_right, "field 'mRight'", MyListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding is cleared at most
      // once.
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

      // Dropping target last means this binder no longer keeps the activity reachable.
      this.target = null;
    }
  }
}
