/*
 * Connects a GoodsVideoActivity to its layout. bind creates an unbinder, and its constructor
 * copies the toolbar, title text and video view into the activity's fields and sends clicks on the
 * back frame to the activity's back method. unbind undoes this by nulling those fields and the
 * click listener, and it can succeed only once per bind.
 */
package com.meltadex.ucar.ui.club.goods;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class GoodsVideoActivity$$ViewBinder<T extends GoodsVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // All view lookups happen in the unbinder's constructor, so the activity is fully bound by the
    // time this returns.
    return new GoodsVideoActivityUnbinder<>(target, finder, source);
  }

  protected static class GoodsVideoActivityUnbinder<T extends GoodsVideoActivity> implements Unbinder {
    protected T target;

    /**
     * The back frame is kept here only so that unbind can detach the listener it was given.
     */
    private View backView;

    protected GoodsVideoActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.player = finder.findRequiredViewAsType(source, R.id.video_view, "field 'player'", VideoView.class);
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      // ButterKnife's debouncing listener drops a click that follows another in quick succession,
      // so a double tap does not call back twice.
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
      // The first unbind clears target at its end, so a second call lands here and throws instead
      // of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mTvTitle = null;
      target.player = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
