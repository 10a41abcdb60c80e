/*
 * Connects a UseRoadBookActivity to its layout. The constructor stores nine views in the
 * activity's fields and attaches click listeners that call editRoadLine, back and naviBegin.
 * unbind reverses this and may run only once.
 */
package com.meltadex.ucar.ui.roadbook;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;

/**
 * Each bind call creates a new unbinder whose constructor does all lookups and wiring, so the
 * views in source must already exist.
 */
public class UseRoadBookActivity$$ViewBinder<T extends UseRoadBookActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RoadBookUnbinder<T>(target, finder, source);
  }

  protected static class RoadBookUnbinder<T extends UseRoadBookActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are held here rather than on the activity so unbind can detach their
     * listeners.
     */
    private View editView;

    private View backView;

    private View naviView;

    protected RoadBookUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with an error naming the quoted field if the id is absent or
      // the view has another type, so a layout lacking any of these ids cannot be bound.
      target.mLlHead = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mLlHead'", LinearLayout.class);
      target.mTvNearPoint = finder.findRequiredViewAsType(source, R.id.tv_near_way, "field 'mTvNearPoint'", TextView.class);
      target.mTvEndPoint = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEndPoint'", TextView.class);
      target.mapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
      target.mTvMile = finder.findRequiredViewAsType(source, R.id.tv_mile, "field 'mTvMile'", TextView.class);
      target.mTvHour = finder.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
      target.mTvMinute = finder.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
      target.mTvPointCnt = finder.findRequiredViewAsType(source, R.id.tv_point_cnt, "field 'mTvPointCnt'", TextView.class);
      target.mCbEmulator = finder.findRequiredViewAsType(source, R.id.cb_emulator, "field 'mCbEmulator'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.tv_edit, "method 'editRoadLine'");
      editView = view;
      // The debouncing listener suppresses clicks fired in quick succession, so a fast double tap
      // runs editRoadLine once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.editRoadLine();
        }
      });
      view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.back();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_navi, "method 'naviBegin'");
      naviView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.naviBegin();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is null only after an earlier unbind, so a second
      // call fails here rather than touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mLlHead = null;
      target.mTvNearPoint = null;
      target.mTvEndPoint = null;
      target.mapView = null;
      target.mTvMile = null;
      target.mTvHour = null;
      target.mTvMinute = null;
      target.mTvPointCnt = null;
      target.mCbEmulator = null;

      // Listeners are removed before the references are dropped so the views stop holding the
      // anonymous classes, which capture the target.
      editView.setOnClickListener(null);
      editView = null;
      backView.setOnClickListener(null);
      backView = null;
      naviView.setOnClickListener(null);
      naviView = null;

      this.target = null;
    }
  }
}
