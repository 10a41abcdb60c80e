/*
 * Binds eight views of MyEmoticonActivity from its layout into the activity's fields and clears
 * them again. bind creates a ViewUnbinder. Its constructor looks up each view id in source through
 * the Finder and assigns it to the matching field with a type check. unbind nulls the same fields
 * and forgets the target, so it works once per bind.
 */
package com.meltadex.ucar.ui.chat.emoji;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MyEmoticonActivity$$ViewBinder<T extends com.meltadex.ucar.ui.chat.emoji.MyEmoticonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder keeps the target, so the caller must hold it to release the views
    // later.
    return new MyEmoticonActivity$$ViewBinder.ViewUnbinder<T>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.meltadex.ucar.ui.chat.emoji.MyEmoticonActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of the wrong class fails here, and the
      // quoted field name appears in the error.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mGvEmoticon = finder.findRequiredViewAsType(source, R.id.gv_my_emoticon, "field 'mGvEmoticon'", GridView.class);
      target.mRlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'mRlBottom'", RelativeLayout.class);
      target.mTvMove = finder.findRequiredViewAsType(source, R.id.tv_move, "field 'mTvMove'", TextView.class);
      target.mTvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so unbinding twice is reported instead
      // of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mTvRight = null;
      target.mGvEmoticon = null;
      target.mRlBottom = null;
      target.mTvMove = null;
      target.mTvDelete = null;

      // Clearing the reference lets the activity be collected and marks this unbinder as spent.
      this.target = null;
    }
  }
}
