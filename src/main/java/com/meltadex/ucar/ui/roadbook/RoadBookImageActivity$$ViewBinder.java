/*
 * Binds the image screen's title and list views by resource id into RoadBookImageActivity's
 * fields, and makes a tap on the back view call back(). bind() returns an ImageBinding whose
 * constructor does every lookup at once. Its unbind() clears those fields and may run only once.
 */
package com.meltadex.ucar.ui.roadbook;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class RoadBookImageActivity$$ViewBinder<T extends RoadBookImageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RoadBookImageActivity$$ViewBinder.ImageBinding<>(target, finder, source);
  }

  protected static class ImageBinding<T extends RoadBookImageActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected ImageBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails at once instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mRecyclerView = null;

      // The listener is detached before backView is dropped because the anonymous listener
      // captures target and would keep the activity reachable through the view.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
