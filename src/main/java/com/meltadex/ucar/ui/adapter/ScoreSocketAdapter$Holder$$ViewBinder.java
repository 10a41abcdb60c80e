/*
 * Wires the eleven row views of a score list item into a ScoreSocketAdapter.Holder and later
 * clears them again. bind hands the finder, holder and source view to a new unbinder, whose
 * constructor looks up each view by its resource id as a required view of the stated widget type.
 * The unbinder keeps the holder so unbind can null every field. unbind may run only once, since
 * the first call leaves the target null and a second call throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ScoreSocketAdapter$Holder$$ViewBinder<T extends ScoreSocketAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ScoreSocketHolderUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound holder so unbind can reach the same fields; a null target marks bindings that
   * were already released.
   */
  protected static class ScoreSocketHolderUnbinder<T extends ScoreSocketAdapter.Holder> implements Unbinder {
    protected T target;

    protected ScoreSocketHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The string argument names the field in the error raised when the id is absent from the row
      // layout or the view has another type.
      target.mIvNum = finder.findRequiredViewAsType(source, R.id.iv_num, "field 'mIvNum'", ImageView.class);
      target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
      // The id fl_avatar is cast to RelativeLayout, so the layout's view with that id must be a
      // RelativeLayout or a subclass, or the lookup fails.
      target.mRlAvatar = finder.findRequiredViewAsType(source, R.id.fl_avatar, "field 'mRlAvatar'", RelativeLayout.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvRound = finder.findRequiredViewAsType(source, R.id.tv_round, "field 'mTvRound'", TextView.class);
      target.mLlVote = finder.findRequiredViewAsType(source, R.id.ll_vote, "field 'mLlVote'", LinearLayout.class);
      target.mTvVoteCnt = finder.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVoteCnt'", TextView.class);
      target.mIvVote = finder.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvNum = null;
      target.mTvNum = null;
      target.mRlAvatar = null;
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mTvCarNum = null;
      target.mTvScore = null;
      target.mTvRound = null;
      target.mLlVote = null;
      target.mTvVoteCnt = null;
      target.mIvVote = null;

      // Dropping the reference lets the holder be collected and arms the guard above.
      this.target = null;
    }
  }
}
