/*
 * Connects each view field of the video detail activity to its view in the layout, and clears
 * those fields again on unbind. bind hands the Finder and source to a new ViewUnbinder, whose
 * constructor looks up every view by resource id and checks it against the field's declared type.
 * The returned Unbinder keeps the target only until unbind nulls every field, so it can be used
 * once.
 */
package com.meltadex.ucar.ui.entertainment;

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
import com.meltadex.ucar.widget.ListenerScrollView;
import com.meltadex.ucar.widget.customvideoview.BDVideoView;
import com.meltadex.ucar.widget.likebutton.LikeButton;

public class EntertainVideoDetailActivity$$ViewBinder<T extends EntertainVideoDetailActivity> implements ViewBinder<T> {
  /**
   * Performs all of the lookups before returning, so every annotated field is set by the time bind
   * returns.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity only while its bindings are live; a null target marks the bindings as
   * already cleared.
   */
  protected static class ViewUnbinder<T extends EntertainVideoDetailActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an error if the id is absent from the source or the view
      // has another type. The quoted text names the field in that error.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvAvatar'", ImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
      target.mIvLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
      target.mLlInfo = finder.findRequiredViewAsType(source, R.id.ll_user_infor, "field 'mLlInfo'", LinearLayout.class);
      target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'mIvGender'", ImageView.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvAge'", TextView.class);
      target.mTvClubName = finder.findRequiredViewAsType(source, R.id.tv_club_name, "field 'mTvClubName'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      // The scroll view must be the custom ListenerScrollView, because the activity registers its
      // scroll-Y listener on it.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ListenerScrollView.class);
      target.mView = finder.findRequiredViewAsType(source, R.id.view_bg, "field 'mView'", FrameLayout.class);
      target.mTvViewCnt = finder.findRequiredViewAsType(source, R.id.tv_view_cnt, "field 'mTvViewCnt'", TextView.class);
      target.mLlLike = finder.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
      target.mIvLike = finder.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
      target.mTvLikeCnt = finder.findRequiredViewAsType(source, R.id.tv_like_cnt, "field 'mTvLikeCnt'", TextView.class);
      target.mTvReplyCnt = finder.findRequiredViewAsType(source, R.id.tv_comment_cnt, "field 'mTvReplyCnt'", TextView.class);
      target.mLlVideoComment = finder.findRequiredViewAsType(source, R.id.ll_video_comment, "field 'mLlVideoComment'", LinearLayout.class);
      target.mTvSummary = finder.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
      target.mTvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
      target.mLlComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
      target.mFlSupport = finder.findRequiredViewAsType(source, R.id.fl_support, "field 'mFlSupport'", FrameLayout.class);
      // The layout must hold a LikeButton widget here, since the activity attaches a
      // LikeButtonListener to it.
      target.mBtnLike = finder.findRequiredViewAsType(source, R.id.btn_like, "field 'mBtnLike'", LikeButton.class);
      target.mTvVoteCnt = finder.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVoteCnt'", TextView.class);
      target.mEtComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'mEtComments'", EditText.class);
      target.mFlSend = finder.findRequiredViewAsType(source, R.id.fl_send_comments, "field 'mFlSend'", FrameLayout.class);
      // tv_comment_cnt_layout is a different view from tv_comment_cnt above. The first is the
      // count in the bottom comment bar and the second is mTvReplyCnt in the stats row.
      target.mTvCommentCnt = finder.findRequiredViewAsType(source, R.id.tv_comment_cnt_layout, "field 'mTvCommentCnt'", TextView.class);
      // The player field keeps its own name rather than the m-prefixed pattern, and must match the
      // BDVideoView type.
      target.player = finder.findRequiredViewAsType(source, R.id.video_view, "field 'player'", BDVideoView.class);
      target.mIvThumb = finder.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind reaches this check and throws, because the last step below has
      // already cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the activity's references to the views, so they are not reachable
      // from it after unbind.
      target.mToolbar = null;
      target.mFlBack = null;
      target.mIvBack = null;
      target.mIvAvatar = null;
      target.mTvUserName = null;
      target.mIvLevel = null;
      target.mLlInfo = null;
      target.mIvGender = null;
      target.mTvAge = null;
      target.mTvClubName = null;
      target.mFlRight = null;
      target.mScrollView = null;
      target.mView = null;
      target.mTvViewCnt = null;
      target.mLlLike = null;
      target.mIvLike = null;
      target.mTvLikeCnt = null;
      target.mTvReplyCnt = null;
      target.mLlVideoComment = null;
      target.mTvSummary = null;
      target.mTvInfo = null;
      target.mLlComment = null;
      target.mFlSupport = null;
      target.mBtnLike = null;
      target.mTvVoteCnt = null;
      target.mEtComments = null;
      target.mFlSend = null;
      target.mTvCommentCnt = null;
      target.player = null;
      target.mIvThumb = null;

      // Clearing the target last makes any further unbind fail at the check above instead of
      // nulling the fields again.
      this.target = null;
    }
  }
}
