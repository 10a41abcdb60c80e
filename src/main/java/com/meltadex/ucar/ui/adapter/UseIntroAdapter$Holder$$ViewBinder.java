/*
 * Binds the intro text and divider image of a UseIntroAdapter row into its Holder and releases
 * them again. bind creates an unbinder whose constructor looks up tv_intro as a required TextView
 * and iv_line as a required ImageView. unbind clears both fields and the stored holder, and throws
 * if it runs twice, since the first call leaves no target.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class UseIntroAdapter$Holder$$ViewBinder<T extends UseIntroAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new UseIntroHolderUnbinder<>(target, finder, source);
  }

  protected static class UseIntroHolderUnbinder<T extends UseIntroAdapter.Holder> implements Unbinder {
    protected T target;

    protected UseIntroHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
      target.mIvLine = finder.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvIntro = null;
      target.mIvLine = null;

      this.target = null;
    }
  }
}
