package com.meltadex.ucar.ui.roadbook;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;

/**
 * Binder that fills CasualLookActivity's fields and connects its click handlers.
 */
public class CasualLookActivity$$ViewBinder<T extends CasualLookActivity> implements c_2<T> {
  @Override public Unbinder a(b_2 finder, T target, Object source) {
    return new CasualLookActivity$$ViewBinder.BoundViews<>(target, finder, source);
  }

  protected static class BoundViews<T extends CasualLookActivity> implements Unbinder {
    protected T target;

    /**
     * These fields hold the views that were given click listeners.
     */
    private View actionView;

    private View backView;

    protected BoundViews(final T target, b_2 finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      View view;
      // tv_action is both the mTvAction field and the tap target for openAndCloseVoice, so one
      // lookup serves both.
      view = finder.a(source, R.id.tv_action, "field 'mTvAction' and method 'openAndCloseVoice'");
      target.mTvAction = (TextView) finder.a(view, R.id.tv_action, "field 'mTvAction'");
      actionView = view;
      view.setOnClickListener(new a_2() {
        @Override public void a(View clicked) {
          target.openAndCloseVoice();
        }
      });
      target.mapView = finder.a(source, R.id.map_view, "field 'mapView'", MapView.class);
      // fl_back has no field. Its tap only calls back(), which posts the stop event before
      // finishing.
      view = finder.a(source, R.id.fl_back, "method 'back'");
      backView = view;
      view.setOnClickListener(new a_2() {
        @Override public void a(View clicked) {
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

      actionView.setOnClickListener(null);
      actionView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
