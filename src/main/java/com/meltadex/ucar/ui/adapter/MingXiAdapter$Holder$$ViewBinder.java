/*
 * Binds the four views of a MingXiAdapter.Holder. bind returns a HolderUnbinder whose constructor
 * finds the number, title and status TextViews and the divider ImageView by id in the source and
 * stores them on the holder. unbind clears the four fields in turn and then releases the holder,
 * so it may be called at most once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MingXiAdapter$Holder$$ViewBinder<T extends MingXiAdapter.Holder> implements ViewBinder<T> {
    public MingXiAdapter$Holder$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MingXiAdapter$Holder$$ViewBinder.HolderUnbinder(target, finder, source);
    }

    protected static class HolderUnbinder<T extends MingXiAdapter.Holder> implements Unbinder {
        protected T target;

        protected HolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup throws if its id is missing or belongs to another view type, so a layout
            // change shows up here as a binding failure.
            target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field \'mTvNum\'", TextView.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
            target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field \'mTvStatus\'", TextView.class);
            target.mIvDivider = finder.findRequiredViewAsType(source, R.id.iv_divider, "field \'mIvDivider\'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvNum = null;
            target.mTvTitle = null;
            target.mTvStatus = null;
            target.mIvDivider = null;

            // Clearing target marks these bindings as released, which the check above relies on.
            this.target = null;
        }
    }
}
