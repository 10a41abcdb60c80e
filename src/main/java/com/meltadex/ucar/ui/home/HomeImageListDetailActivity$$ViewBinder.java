/*
 * Connects the layout's views to the fields of a HomeImageListDetailActivity and later disconnects
 * them, using Butter Knife's Finder and Unbinder types. bind hands the target and the view source
 * to a new ViewUnbinder, whose constructor looks up each required view by id and stores it in the
 * matching activity field. unbind sets those fields and the unbinder's own target back to null.
 * After that the activity must not read its views, and the same unbinder cannot be unbound again.
 */
package com.meltadex.ucar.ui.home;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.MyScrollView;
import com.meltadex.ucar.widget.likebutton.LikeButton;

/**
 * Keeps no state of its own: every bind call produces a new ViewUnbinder tied to the given target,
 * so all per-binding state lives in that unbinder.
 */
public class HomeImageListDetailActivity$$ViewBinder<T extends HomeImageListDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity until unbind runs; a null target afterwards is how the unbinder tells
   * that its bindings were already cleared.
   */
  protected static class ViewUnbinder<T extends HomeImageListDetailActivity> implements Unbinder {
    protected T target;

    /**
     * All fields are assigned while the unbinder is being built, so by the time bind returns every
     * listed view field of the target is filled.
     */
    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error naming the quoted field if the id is missing from source
      // or the view found is not of the given class, so the layout must contain every one of these
      // ids with matching view types.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mIvUserIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
      target.mTvTakeTime = finder.findRequiredViewAsType(source, R.id.tv_take_photo_time, "field 'mTvTakeTime'", TextView.class);
      target.mFlDelete = finder.findRequiredViewAsType(source, R.id.fl_delete, "field 'mFlDelete'", FrameLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'mScrollView'", MyScrollView.class);
      target.mIvBgView = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvBgView'", ImageView.class);
      target.mVideoMedia = finder.findRequiredViewAsType(source, R.id.vv_media, "field 'mVideoMedia'", VideoView.class);
      target.mFlVideo = finder.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
      target.mTvAccident = finder.findRequiredViewAsType(source, R.id.tv_accident, "field 'mTvAccident'", TextView.class);
      target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDesc'", TextView.class);
      target.mLlVote = finder.findRequiredViewAsType(source, R.id.ll_vote_layout, "field 'mLlVote'", LinearLayout.class);
      target.mBtnLike = finder.findRequiredViewAsType(source, R.id.btn_like, "field 'mBtnLike'", LikeButton.class);
      target.mTvSupportCount = finder.findRequiredViewAsType(source, R.id.tv_support_count, "field 'mTvSupportCount'", TextView.class);
      target.mGvSupport = finder.findRequiredViewAsType(source, R.id.gv_support_user, "field 'mGvSupport'", MyGridView.class);
      target.mTvNoComment = finder.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'mTvNoComment'", TextView.class);
      target.mTvCommentsCount = finder.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'mTvCommentsCount'", TextView.class);
      target.mXListView = finder.findRequiredViewAsType(source, R.id.listView_comments, "field 'mXListView'", MyListView.class);
      target.mFlSupport = finder.findRequiredViewAsType(source, R.id.fl_support, "field 'mFlSupport'", FrameLayout.class);
      target.mEtComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'mEtComments'", EditText.class);
      target.mFlSend = finder.findRequiredViewAsType(source, R.id.fl_send_comments, "field 'mFlSend'", FrameLayout.class);
      target.mLlComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // Reads the field into a local first, so the check and the clearing below all work on the
      // same reference.
      T target = this.target;
      // A second unbind call finds target already null and throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every bound field drops the activity's references to its view hierarchy once the
      // bindings are released.
      target.mFlBack = null;
      target.mIvUserIcon = null;
      target.mTvUserName = null;
      target.mTvTakeTime = null;
      target.mFlDelete = null;
      target.mScrollView = null;
      target.mIvBgView = null;
      target.mVideoMedia = null;
      target.mFlVideo = null;
      target.mTvAddress = null;
      target.mTvAccident = null;
      target.mTvDesc = null;
      target.mLlVote = null;
      target.mBtnLike = null;
      target.mTvSupportCount = null;
      target.mGvSupport = null;
      target.mTvNoComment = null;
      target.mTvCommentsCount = null;
      target.mXListView = null;
      target.mFlSupport = null;
      target.mEtComments = null;
      target.mFlSend = null;
      target.mLlComment = null;

      // Nulling target last makes any further unbind call hit the check above.
      this.target = null;
    }
  }
}
