/*
 * Binds the custom chat screen's title, message list and back button to its activity, and clears
 * them on unbind. The unbinder's constructor does the binding, and unbind undoes it: fields first,
 * then the listener.
 */
package com.meltadex.ucar.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class CustomChatActivity$$ViewBinder<T extends CustomChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CustomChatUnbinder<>(target, finder, source);
  }

  protected static class CustomChatUnbinder<T extends CustomChatActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected CustomChatUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The required lookups throw if the bound layout lacks tv_title, recycle_view or fl_back.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);

      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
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
      // Unbinding twice throws, because target is already null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mRecyclerView = null;

      // Detaching the listener lets the activity be released, since the listener holds target.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
