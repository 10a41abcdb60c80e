/*
 * Fills the eight view fields of ChatActivity for Butter Knife. bind hands the target, finder and
 * source to an unbinder whose constructor looks up each view by resource id and casts it to its
 * declared type. unbind later sets every one of those fields back to null. The unbinder keeps the
 * target only until that first unbind.
 */
package com.meltadex.ucar.ui.chat;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ChatActivityUnbinder<>(target, finder, source);
  }

  protected static class ChatActivityUnbinder<T extends ChatActivity> implements Unbinder {
    protected T target;

    protected ChatActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing from source or the view is not of the given class;
      // the quoted field text only appears in that error message.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mLlEngineerReply = finder.findRequiredViewAsType(source, R.id.ll_engineer_reply, "field 'mLlEngineerReply'", LinearLayout.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
      target.mRecycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
      target.mFlShop = finder.findRequiredViewAsType(source, R.id.fl_shop, "field 'mFlShop'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this throw, because the first one set target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mLlEngineerReply = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.listView = null;
      target.mRecycleView = null;
      target.mFlShop = null;

      this.target = null;
    }
  }
}
