/*
 * Binds the title, list and withdraw button fields of the activity data screen, and routes clicks
 * on the back area to the target's back method through a debouncing listener. The holder keeps the
 * back view so unbind can detach that listener. unbind then nulls the fields and the target, and a
 * second call throws.
 */
package com.meltadex.ucar.ui.club.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ActivitiesDataActivity$$ViewBinder<T extends ActivitiesDataActivity> implements ViewBinder<T> {
   @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivitiesDataBinderHolder<>(target, finder, source);
  }

  protected static class ActivitiesDataBinderHolder<T extends ActivitiesDataActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener attached to it.
     */
    private View backView;

    protected ActivitiesDataBinderHolder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", SuperRecyclerView.class);
      target.mBtnTiXian = finder.findRequiredViewAsType(source, R.id.btn_tixian, "field 'mBtnTiXian'", Button.class);
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      // The debouncing listener ignores rapid repeated clicks, so a burst of taps calls back once.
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
      // A null target means unbind already ran on this holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mRecyclerView = null;
      target.mBtnTiXian = null;

      // Detaching the listener stops the view from keeping a reference to the target after
      // unbinding.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
