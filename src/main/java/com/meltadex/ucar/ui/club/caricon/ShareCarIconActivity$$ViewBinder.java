/*
 * Wires the tv_i_know view of ShareCarIconActivity: the binding looks up that required view and
 * sets a listener that calls the activity's IKnow, and unbind removes the listener and drops both
 * references.
 */
package com.meltadex.ucar.ui.club.caricon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ShareCarIconActivity$$ViewBinder<T extends com.meltadex.ucar.ui.club.caricon.ShareCarIconActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ShareCarIconBinding<T>(target, finder, source);
  }

  protected static class ShareCarIconBinding<T extends com.meltadex.ucar.ui.club.caricon.ShareCarIconActivity> implements Unbinder {
    protected T target;

    private View iKnowView;

    protected ShareCarIconBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_i_know, "method 'IKnow'");
      iKnowView = view;
      // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap does not
      // run IKnow twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.IKnow();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      iKnowView.setOnClickListener(null);
      iKnowView = null;

      this.target = null;
    }
  }
}
