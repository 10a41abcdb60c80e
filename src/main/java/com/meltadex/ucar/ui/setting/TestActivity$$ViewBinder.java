/*
 * Wires six view fields of a TestActivity to views found in a source by resource id, then clears
 * them again on unbind. bind creates a BindingUnbinder whose constructor does every lookup at
 * once. The returned Unbinder keeps the target until unbind runs, and unbind may run only once.
 */
package com.meltadex.ucar.ui.setting;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call returns a fresh unbinder, so each binding is undone on its own.
        return new BindingUnbinder<>(target, finder, source);
    }

    protected static class BindingUnbinder<T extends TestActivity> implements Unbinder {

        protected T target;

        protected BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted string only names the field in the error raised when a required view is
            // missing or is not of the given class.
            target.mapView = finder.findRequiredViewAsType(source, R.id.navi_view, "field 'mapView'", MapView.class);
            target.mTvChooseRoute = finder.findRequiredViewAsType(source, R.id.tv_choose_route, "field 'mTvChooseRoute'", TextView.class);
            target.mTvNavigation1 = finder.findRequiredViewAsType(source, R.id.tv_navigation_1, "field 'mTvNavigation1'", TextView.class);
            target.mTvNavigation2 = finder.findRequiredViewAsType(source, R.id.tv_navigation_2, "field 'mTvNavigation2'", TextView.class);
            target.mCbVoice = finder.findRequiredViewAsType(source, R.id.cb_voice, "field 'mCbVoice'", CheckBox.class);
            target.mIvFindMe = finder.findRequiredViewAsType(source, R.id.iv_find_me, "field 'mIvFindMe'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a second call fails here instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mapView = null;
            target.mTvChooseRoute = null;
            target.mTvNavigation1 = null;
            target.mTvNavigation2 = null;
            target.mCbVoice = null;
            target.mIvFindMe = null;

            // Dropping the reference is what makes a repeat call hit the check above.
            this.target = null;
        }
    }
}
