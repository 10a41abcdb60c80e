/*
 * Attaches the three views that a MapIconAdapter.Holder uses and detaches them again. bind creates
 * a HolderUnbinder whose constructor finds the icon ImageView, the RelativeLayout container and
 * the check ImageView by id in the source and assigns them to the holder. unbind nulls the same
 * fields and drops the target, and a repeat call throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MapIconAdapter$Holder$$ViewBinder<T extends MapIconAdapter.Holder> implements ViewBinder<T> {
    public MapIconAdapter$Holder$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MapIconAdapter$Holder$$ViewBinder.HolderUnbinder(target, finder, source);
    }

    protected static class HolderUnbinder<T extends MapIconAdapter.Holder> implements Unbinder {
        protected T target;

        protected HolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mIvMapIcon = finder.findRequiredViewAsType(source, R.id.iv_map_icon, "field \'mIvMapIcon\'", ImageView.class);
            // The container is looked up as a RelativeLayout, so fl_map_icon must be that type in
            // the layout, or binding throws.
            target.mFlMap = finder.findRequiredViewAsType(source, R.id.fl_map_icon, "field \'mFlMap\'", RelativeLayout.class);
            target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field \'mIvCheck\'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // This check stops a second unbind, since target is cleared at the end of the first
            // call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvMapIcon = null;
            target.mFlMap = null;
            target.mIvCheck = null;

            this.target = null;
        }
    }
}
