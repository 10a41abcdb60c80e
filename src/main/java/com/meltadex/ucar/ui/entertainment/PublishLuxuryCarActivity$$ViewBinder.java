/*
 * Connects PublishLuxuryCarActivity's fifteen view fields to the views of a given source through
 * Butter Knife. bind creates an ActivityUnbinder, whose constructor looks up each view by resource
 * id and assigns it to the matching field. A later unbind sets every one of those fields back to
 * null and drops the target, so a second unbind fails.
 */
package com.meltadex.ucar.ui.entertainment;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.MyVideoView;

public class PublishLuxuryCarActivity$$ViewBinder<T extends PublishLuxuryCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle for clearing these fields, so the caller has to
    // keep it until teardown.
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks bindings that were already
   * cleared.
   */
  protected static class ActivityUnbinder<T extends PublishLuxuryCarActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(final T target, final Finder finder, final Object source) {
      this.target = target;

      // findRequiredViewAsType throws an exception naming the field when the id is missing or the
      // view is not of the requested class, so every field is non-null once construction
      // completes.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mEditText = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'mEditText'", EditText.class);
      target.mTvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
      target.mIvAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
      target.mLlVideoLayout = finder.findRequiredViewAsType(source, R.id.ll_video_layout, "field 'mLlVideoLayout'", LinearLayout.class);
      target.mRlVideo = finder.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
      target.mVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", MyVideoView.class);
      target.mTvReTake = finder.findRequiredViewAsType(source, R.id.tv_re_take, "field 'mTvReTake'", TextView.class);
      target.mRlImage = finder.findRequiredViewAsType(source, R.id.rl_image, "field 'mRlImage'", RelativeLayout.class);
      target.mIvFace = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvFace'", ImageView.class);
      target.mTvChangeFace = finder.findRequiredViewAsType(source, R.id.tv_change_face, "field 'mTvChangeFace'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mTvRight = null;
      target.mEditText = null;
      target.mTvLocation = null;
      target.mListView = null;
      target.mIvAdd = null;
      target.mLlVideoLayout = null;
      target.mRlVideo = null;
      target.mVideoView = null;
      target.mTvReTake = null;
      target.mRlImage = null;
      target.mIvFace = null;
      target.mTvChangeFace = null;

      // Dropping the activity reference also arms the double-unbind check above.
      this.target = null;
    }
  }
}
