/*
 * Wires the choose-conversation screen's four views and its back button to the activity, and tears
 * them down again. bind returns an unbinder whose constructor fills the view fields and attaches
 * the back listener. unbind reverses both steps, so the fields are non-null only between those two
 * calls.
 */
package com.meltadex.ucar.ui.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ChooseConversationActivity$$ViewBinder<T extends ChooseConversationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ChooseConversationUnbinder<>(target, finder, source);
  }

  protected static class ChooseConversationUnbinder<T extends ChooseConversationActivity> implements Unbinder {
    protected T target;

    private View backView;

    /**
     * Each findRequired lookup throws if the id is absent from the bound layout, so that layout
     * must contain all four views and the back frame.
     */
    protected ChooseConversationUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);

      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      // The debouncing listener ignores repeat clicks until the main thread has run again, so a
      // fast double tap calls back once.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mRecyclerView = null;
      target.mFlRight = null;
      target.mTvRight = null;

      // Removing the listener drops the anonymous class's reference to target.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
