/*
 * Binds LogisticsActivity's title text and SuperRecyclerView list into its fields and sends
 * debounced clicks on the back frame to back. unbind clears those fields and the listener, and it
 * throws if called a second time.
 */
package com.meltadex.ucar.ui.club.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new LogisticsActivityUnbinder<>(target, finder, source);
  }

  protected static class LogisticsActivityUnbinder<T extends LogisticsActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the click listener set in the constructor.
     */
    private View backView;

    protected LogisticsActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", SuperRecyclerView.class);
      // The description string is used only in the error raised when the layout has no fl_back
      // view.
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means an earlier unbind already ran, so this call fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mListView = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
