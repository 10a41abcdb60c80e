/*
 * Binds eleven views of CarPhotoDetailActivity, routes taps on the back frame to its back method,
 * and undoes both in unbind. The constructor assigns each required view to an activity field. The
 * back view is kept in backView instead, because it has no activity field but its listener must
 * still be removed later. unbind nulls the fields, detaches that listener and drops the target, so
 * a second call throws.
 */
package com.meltadex.ucar.ui.club;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

public class CarPhotoDetailActivity$$ViewBinder<T extends CarPhotoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CarPhotoDetailUnbinder<>(target, finder, source);
  }

  protected static class CarPhotoDetailUnbinder<T extends CarPhotoDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener it receives.
     */
    private View backView;

    /**
     * target is final because the anonymous click listener captures it.
     */
    protected CarPhotoDetailUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvIcon'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvName'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_take_photo_time, "field 'mTvTime'", TextView.class);
      target.mFlEdit = finder.findRequiredViewAsType(source, R.id.fl_edit, "field 'mFlEdit'", FrameLayout.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
      target.mTvOut = finder.findRequiredViewAsType(source, R.id.tv_out, "field 'mTvOut'", TextView.class);
      target.mTvInner = finder.findRequiredViewAsType(source, R.id.tv_inner, "field 'mTvInner'", TextView.class);
      // The views at gv_out_color and gv_in_color must be MyGridView instances, or the lookup
      // fails.
      target.mGvOut = finder.findRequiredViewAsType(source, R.id.gv_out_color, "field 'mGvOut'", MyGridView.class);
      target.mTvOutComment = finder.findRequiredViewAsType(source, R.id.tv_out_comment, "field 'mTvOutComment'", TextView.class);
      target.mGvInner = finder.findRequiredViewAsType(source, R.id.gv_in_color, "field 'mGvInner'", MyGridView.class);
      target.mTvInComment = finder.findRequiredViewAsType(source, R.id.tv_in_comment, "field 'mTvInComment'", TextView.class);
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      // The debouncing listener ignores repeated clicks that arrive before it re-enables itself,
      // so a quick double tap does not call back twice.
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvIcon = null;
      target.mTvName = null;
      target.mTvTime = null;
      target.mFlEdit = null;
      target.mTvCarName = null;
      target.mTvOut = null;
      target.mTvInner = null;
      target.mGvOut = null;
      target.mTvOutComment = null;
      target.mGvInner = null;
      target.mTvInComment = null;

      // Detaching the listener releases the anonymous class and, with it, its captured reference
      // to the activity.
      backView.setOnClickListener(null);
      backView = null;

      // Cleared last; from now on unbind throws on any further call.
      this.target = null;
    }
  }
}
