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
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends PublishLuxuryCarActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(final T target, final Finder finder, final Object source) {
      this.target = target;

      // Each id and field name here must match the activity's @BindView declarations. A mismatch
      // leaves a field unset or bound to the wrong view.
      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.a(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.a(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mEditText = finder.a(source, R.id.et_desc, "field 'mEditText'", EditText.class);
      target.mTvLocation = finder.a(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
      target.mListView = finder.a(source, R.id.listView, "field 'mListView'", MyListView.class);
      target.mIvAdd = finder.a(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
      target.mLlVideoLayout = finder.a(source, R.id.ll_video_layout, "field 'mLlVideoLayout'", LinearLayout.class);
      target.mRlVideo = finder.a(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
      target.mVideoView = finder.a(source, R.id.video_view, "field 'mVideoView'", MyVideoView.class);
      target.mTvReTake = finder.a(source, R.id.tv_re_take, "field 'mTvReTake'", TextView.class);
      target.mRlImage = finder.a(source, R.id.rl_image, "field 'mRlImage'", RelativeLayout.class);
      // The field name and the id differ here: iv_image fills mIvFace.
      target.mIvFace = finder.a(source, R.id.iv_image, "field 'mIvFace'", ImageView.class);
      target.mTvChangeFace = finder.a(source, R.id.tv_change_face, "field 'mTvChangeFace'", TextView.class);
    }
  }
}
