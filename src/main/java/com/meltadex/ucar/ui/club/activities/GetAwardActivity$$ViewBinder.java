/*
 * Binds the award screen's two text fields and routes clicks on the copy and back views to the
 * activity's copyWx and back methods. The unbinder keeps both clicked views so unbind can remove
 * their listeners. unbind then nulls the fields and its target, and a second call throws.
 */
package com.meltadex.ucar.ui.club.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class GetAwardActivity$$ViewBinder<T extends GetAwardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new GetAwardActivityUnbinder<T>(target, finder, source);
  }

  protected static class GetAwardActivityUnbinder<T extends GetAwardActivity> implements Unbinder {
    protected T target;

    private View copyView;

    private View backView;

    protected GetAwardActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvMiShu = finder.findRequiredViewAsType(source, R.id.tv_mishu, "field 'mTvMiShu'", TextView.class);
      copyView = finder.findRequiredView(source, R.id.tv_copy, "method 'copyWx'");
      // The debouncing listener passes a click on to copyWx and ignores further clicks until a
      // re-enable posted to the view's queue has run.
      copyView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.copyWx();
        }
      });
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvMiShu = null;

      // Listeners are removed before the references are dropped, so the views no longer reach the
      // activity through these anonymous listeners.
      copyView.setOnClickListener(null);
      copyView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
