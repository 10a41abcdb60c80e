package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.a.b_2;
import butterknife.a.c_2;
import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class CommentResAdapter$Holder$$ViewBinder<T extends CommentResAdapter.Holder> implements c_2<T> {
  @Override public Unbinder a(final b_2 finder, final T target,
      Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends CommentResAdapter.Holder> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // Fields are written directly, so they must stay non-private.
      target.mIvPhoto = finder.a(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvPlay = finder.a(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPhoto = null;
      target.mIvPlay = null;

      this.target = null;
    }
  }
}
