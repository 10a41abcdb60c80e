/*
 * Connects AllProblemListActivity to its layout. bind looks up the title text and the recycler
 * list by id and stores them in the activity's fields. It also wires the back frame so that a
 * debounced click calls back(). The returned holder keeps the activity and the back view until
 * unbind. unbind clears both fields, detaches the listener and drops its references. It can
 * succeed only once, because a second call finds target null and throws.
 */
package com.meltadex.ucar.ui.club.problem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class AllProblemListActivity$$ViewBinder<T extends AllProblemListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewHolder<T>(target, finder, source);
  }

  protected static class ViewHolder<T extends AllProblemListActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected ViewHolder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);

      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mRecyclerView = null;

      // The listener is removed so that a click arriving after unbind cannot reach an activity
      // whose fields are already null.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
