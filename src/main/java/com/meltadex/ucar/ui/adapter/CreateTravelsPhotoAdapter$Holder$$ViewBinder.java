package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class CreateTravelsPhotoAdapter$Holder$$ViewBinder<T extends CreateTravelsPhotoAdapter.Holder> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new PhotoHolderBinder<>(target, finder, source);
  }

  protected static class PhotoHolderBinder<T extends CreateTravelsPhotoAdapter.Holder> implements Unbinder {
    protected T target;

    protected PhotoHolderBinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mRlBg = finder.a(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
      target.mIvPhoto = finder.a(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvDelete = finder.a(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      target.mRlAdd = finder.a(source, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlBg = null;
      target.mIvPhoto = null;
      target.mIvDelete = null;
      target.mRlAdd = null;

      this.target = null;
    }
  }
}
