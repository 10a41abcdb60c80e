package com.meltadex.ucar.ui.entertainment;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.ViewBinder;
import butterknife.a.b_2;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder a(final butterknife.a.Finder finder, final T target, Object source) {
    return new CommentListViewUnbinder<>(target, finder, source);
  }

  protected static class CommentListViewUnbinder<T extends CommentListActivity> implements Unbinder {
    protected T target;

    protected CommentListViewUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // Ids and quoted field names mirror the @BindView annotations in CommentListActivity. Keep
      // both sides in step when renaming.
      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // No class argument is passed here. The target field is declared as a plain View.
      target.mLineView = finder.a(source, R.id.line, "field 'mLineView'");
      target.mRecyclerView = finder.a(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      target.mLlComment = finder.a(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
      target.mFlSupport = finder.a(source, R.id.fl_support, "field 'mFlSupport'", FrameLayout.class);
      target.mEtComments = finder.a(source, R.id.et_comments, "field 'mEtComments'", EditText.class);
      target.mFlSend = finder.a(source, R.id.fl_send_comments, "field 'mFlSend'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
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
