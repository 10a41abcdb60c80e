/*
 * Binds the eight views used by CommentListActivity onto the activity's fields, from the header
 * and divider to the comment list and the comment input bar, and clears them on unbind. bind
 * returns an unbinder whose constructor performs all the lookups at once. Its unbind nulls the
 * same eight fields and its own reference to the activity.
 */
package com.meltadex.ucar.ui.entertainment;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    return new CommentListViewUnbinder<>(target, finder, source);
  }

  protected static class CommentListViewUnbinder<T extends CommentListActivity> implements Unbinder {
    protected T target;

    protected CommentListViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // mLineView is a plain View field, so it is looked up with findRequiredView and no class
      // check; the lookup still fails if the line id is missing.
      target.mLineView = finder.findRequiredView(source, R.id.line, "field 'mLineView'");
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      target.mLlComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
      target.mFlSupport = finder.findRequiredViewAsType(source, R.id.fl_support, "field 'mFlSupport'", FrameLayout.class);
      target.mEtComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'mEtComments'", EditText.class);
      target.mFlSend = finder.findRequiredViewAsType(source, R.id.fl_send_comments, "field 'mFlSend'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target at its end, so any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mLineView = null;
      target.mRecyclerView = null;
      target.mLlComment = null;
      target.mFlSupport = null;
      target.mEtComments = null;
      target.mFlSend = null;

      this.target = null;
    }
  }
}
