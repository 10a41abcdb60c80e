package com.meltadex.ucar.ui;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class TakeVideoAndPhotoActivity$$ViewBinder<T extends TakeVideoAndPhotoActivity> implements c_2<T> {

  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new BinderHolder<>(target, finder, source);
  }

  protected static class BinderHolder<T extends TakeVideoAndPhotoActivity> implements Unbinder {
    protected T target;

    protected BinderHolder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mTvPicture = finder.a(source, R.id.tv_picture, "field 'mTvPicture'", TextView.class);
      target.mTvVideo = finder.a(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
      target.mFlBg = finder.a(source, R.id.fl, "field 'mFlBg'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvPicture = null;
      target.mTvVideo = null;
      target.mFlBg = null;

      this.target = null;
    }
  }
}
