/*
 * Fills and clears the four view fields of a CommentAdapter.Holder. bind returns a ViewUnbinder
 * whose constructor looks up each view by id in source and casts it to its widget type. unbind
 * later sets the same fields and its own target to null, so it can run only once per bind.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class CommentAdapter$Holder$$ViewBinder<T extends CommentAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
      Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only until unbind, and a null target marks the bindings as cleared.
   */
  protected static class ViewUnbinder<T extends CommentAdapter.Holder> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'mIvIcon'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvName'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvTime'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvIcon = null;
      target.mTvName = null;
      target.mTvTime = null;
      target.mTvContent = null;

      this.target = null;
    }
  }
}
