/*
 * Binds CasualLookActivity's title, action button and map view to its fields, and wires clicks on
 * the action button and the back frame to openAndCloseVoice and back. The two clicked views are
 * kept so unbind can detach their listeners as well as null the fields. A second unbind throws.
 */
package com.meltadex.ucar.ui.roadbook;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;

public class CasualLookActivity$$ViewBinder<T extends CasualLookActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CasualLookActivity$$ViewBinder.BoundViews<>(target, finder, source);
  }

  protected static class BoundViews<T extends CasualLookActivity> implements Unbinder {
    protected T target;

    private View actionView;

    private View backView;

    protected BoundViews(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'openAndCloseVoice'");
      target.mTvAction = (TextView) finder.castView(view, R.id.tv_action, "field 'mTvAction'");
      actionView = view;
      // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
      // handled the first, so a quick double tap toggles the voice only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.openAndCloseVoice();
        }
      });
      target.mapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
      // fl_back has no field; it is looked up only to attach the back listener.
      view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvAction = null;
      target.mapView = null;

      // Clearing the listeners removes their anonymous classes' references to target.
      actionView.setOnClickListener(null);
      actionView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
