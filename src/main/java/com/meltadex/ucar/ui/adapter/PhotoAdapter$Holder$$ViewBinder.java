package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

/**
 * Binder for PhotoAdapter.Holder. a() returns an unbinder that assigns both image fields.
 */
public class PhotoAdapter$Holder$$ViewBinder<T extends PhotoAdapter.Holder> implements c_2<T> {
  @Override public Unbinder a(final b_2 finder, final T target, Object source) {
    return new PhotoHolderUnbinder<>(target, finder, source);
  }

  protected static class PhotoHolderUnbinder<T extends PhotoAdapter.Holder> implements Unbinder {
    protected T target;

    protected PhotoHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mIvPhoto = finder.a(source, R.id.iv_user_icon, "field 'mIvPhoto'", ImageView.class);
      target.mIvVideoLogo = finder.a(source, R.id.iv_video_logo, "field 'mIvVideoLogo'", ImageView.class);
    }

    /**
     * Valid once; a repeat call throws IllegalStateException.
     */
    @Override public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target = null;
    }
  }
}
