package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class UserCenterHotVideoAdapter$Holder$$ViewBinder<T extends UserCenterHotVideoAdapter.Holder> implements c_2<T> {
  @Override public Unbinder a(b_2 finder, T target, Object source) {
    return new HotVideoHolderUnbinder<>(target, finder, source);
  }

  protected static class HotVideoHolderUnbinder<T extends UserCenterHotVideoAdapter.Holder> implements Unbinder {
    protected T target;

    protected HotVideoHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mIvPhoto = finder.a(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvDelete = finder.a(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mIvDelete = null;

      this.target = null;
    }
  }
}
