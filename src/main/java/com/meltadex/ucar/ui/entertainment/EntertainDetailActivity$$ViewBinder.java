/*
 * Binds the activity's view fields from a layout source and clears them again. bind builds a
 * ViewBinderUnbinder, whose constructor looks up each view by id through the Finder and assigns it
 * to the matching field on the target activity. unbind sets those same fields to null and drops
 * the target. The ids here match the @BindView annotations on the activity's fields, so a view
 * added to the activity needs a matching lookup here and a matching null assignment in unbind.
 */
package com.meltadex.ucar.ui.entertainment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.likebutton.LikeButton;

public class EntertainDetailActivity$$ViewBinder<T extends EntertainDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder keeps the target, so the caller must hold on to it to release the
    // views later.
    return new EntertainDetailActivity$$ViewBinder.ViewBinderUnbinder<>(target, finder, source);
  }

  protected static class ViewBinderUnbinder<T extends EntertainDetailActivity> implements Unbinder {
    protected T target;

    /**
     * All lookups happen in this constructor, so the fields are filled by the time bind returns.
     */
    protected ViewBinderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is given a description of the field so a missing or wrongly typed view can be
      // reported by name; the result goes straight into a field of the activity, which is why
      // those fields are not private.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvAvatar'", ImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
      target.mIvLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
      target.mLlInfo = finder.findRequiredViewAsType(source, R.id.ll_user_infor, "field 'mLlInfo'", LinearLayout.class);
      target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'mIvGender'", ImageView.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvAge'", TextView.class);
      target.mTvClubName = finder.findRequiredViewAsType(source, R.id.tv_club_name, "field 'mTvClubName'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mRecycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
      target.mLlComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
      target.mFlSupport = finder.findRequiredViewAsType(source, R.id.fl_support, "field 'mFlSupport'", FrameLayout.class);
      target.mBtnLike = finder.findRequiredViewAsType(source, R.id.btn_like, "field 'mBtnLike'", LikeButton.class);
      target.mTvVoteCnt = finder.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVoteCnt'", TextView.class);
      target.mEtComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'mEtComments'", EditText.class);
      target.mFlSend = finder.findRequiredViewAsType(source, R.id.fl_send_comments, "field 'mFlSend'", FrameLayout.class);
      target.mTvCommentCnt = finder.findRequiredViewAsType(source, R.id.tv_comment_cnt_layout, "field 'mTvCommentCnt'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of doing nothing, because the first call nulls
      // target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mFlBack = null;
      target.mIvAvatar = null;
      target.mTvUserName = null;
      target.mIvLevel = null;
      target.mLlInfo = null;
      target.mIvGender = null;
      target.mTvAge = null;
      target.mTvClubName = null;
      target.mFlRight = null;
      target.mRecycleView = null;
      target.mLlComment = null;
      target.mFlSupport = null;
      target.mBtnLike = null;
      target.mTvVoteCnt = null;
      target.mEtComments = null;
      target.mFlSend = null;
      target.mTvCommentCnt = null;

      // Clearing the reference frees the activity from this unbinder and marks the unbinder as
      // used for the check above.
      this.target = null;
    }
  }
}
