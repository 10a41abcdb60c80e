/*
 * Connects AnswerDetailActivity to its layout by looking up ten views by id and storing each one,
 * cast to its expected type, in the matching activity field. No listeners are attached here,
 * because the activity wires its own clicks and touches. unbind nulls every one of those fields
 * and then the holder's target. As a result it works once, and a second call throws
 * IllegalStateException.
 */
package com.meltadex.ucar.ui.club.problem;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.likebutton.LikeButton;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class AnswerDetailActivity$$ViewBinder<T extends AnswerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewHolder<T>(target, finder, source);
  }

  protected static class ViewHolder<T extends AnswerDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is a required one, so the layout must contain each of these ids for binding to
     * succeed.
     */
    protected ViewHolder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
      target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
      target.mLlComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
      target.mFlSupport = finder.findRequiredViewAsType(source, R.id.fl_support, "field 'mFlSupport'", FrameLayout.class);
      target.mBtnLike = finder.findRequiredViewAsType(source, R.id.btn_like, "field 'mBtnLike'", LikeButton.class);
      target.mTvVoteCnt = finder.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVoteCnt'", TextView.class);
      target.mEtComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'mEtComments'", EditText.class);
      target.mFlSend = finder.findRequiredViewAsType(source, R.id.fl_send_comments, "field 'mFlSend'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a repeated unbind fails loudly
      // instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.superRecyclerView = null;
      target.mLlBottom = null;
      target.mLlComment = null;
      target.mFlSupport = null;
      target.mBtnLike = null;
      target.mTvVoteCnt = null;
      target.mEtComments = null;
      target.mFlSend = null;

      // The target is dropped last so that the null check above can detect a repeated call.
      this.target = null;
    }
  }
}
