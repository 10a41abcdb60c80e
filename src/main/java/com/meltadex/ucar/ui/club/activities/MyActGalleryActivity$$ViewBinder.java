/*
 * Connects a MyActGalleryActivity to its layout with ButterKnife. bind creates a GalleryUnbinder,
 * whose constructor looks up the title, right-hand text, list and no-data views by id and stores
 * them in the activity's fields. It then wires the back and right-hand frames to the activity's
 * back and update methods. unbind reverses all of this and may be called only once.
 */
package com.meltadex.ucar.ui.club.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MyActGalleryActivity$$ViewBinder<T extends MyActGalleryActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new GalleryUnbinder<>(target, finder, source);
  }

  protected static class GalleryUnbinder<T extends MyActGalleryActivity> implements Unbinder {
    protected T target;

    /**
     * Both click views are kept so that unbind can detach the listeners it attached.
     */
    private View backView;
    private View updateView;

    protected GalleryUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle =
          finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight =
          finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mListView =
          finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
      target.mLlNoData =
          finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'",
              LinearLayout.class);

      // findRequiredView throws if the layout has no fl_back view, and the debouncing listener
      // drops clicks that arrive in quick succession.
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.back();
        }
      });

      updateView = finder.findRequiredView(source, R.id.fl_right, "method 'update'");
      updateView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.update();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mListView = null;
      target.mLlNoData = null;

      backView.setOnClickListener(null);
      backView = null;
      updateView.setOnClickListener(null);
      updateView = null;

      this.target = null;
    }
  }
}
