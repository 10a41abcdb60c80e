/*
 * Binds the group chat screen's seven view fields to views looked up by id from a source, and
 * releases them again. bind hands the work to an ActivityUnbinder, whose constructor does every
 * lookup through findRequiredViewAsType. A view that is absent or of the wrong type makes that
 * lookup throw. unbind nulls the same fields and the stored target, and a second unbind throws.
 */
package com.meltadex.ucar.ui.chat;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class GroupChatActivity$$ViewBinder<T extends GroupChatActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {

        // All lookups happen in the ActivityUnbinder constructor, so by the time bind returns
        // every field is set or an exception has been thrown.
        return new ActivityUnbinder<T>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends GroupChatActivity> implements Unbinder {
        /**
         * Held until unbind; a null value marks the bindings as already released.
         */
        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each id must resolve to a view of the given class, and the quoted field name is used
            // in the error raised when it does not.
            target.mFlBack = finder.findRequiredViewAsType(source,
                    R.id.fl_back, "field 'mFlBack'", FrameLayout.class);

            target.mTvTitle = finder.findRequiredViewAsType(source,
                    R.id.tv_title, "field 'mTvTitle'", TextView.class);

            target.mFlRight = finder.findRequiredViewAsType(source,
                    R.id.fl_right, "field 'mFlRight'", FrameLayout.class);

            target.mFlShop = finder.findRequiredViewAsType(source,
                    R.id.fl_shop, "field 'mFlShop'", FrameLayout.class);

            target.mIvRight = finder.findRequiredViewAsType(source,
                    R.id.iv_right, "field 'mIvRight'", ImageView.class);

            target.listView = finder.findRequiredViewAsType(source,
                    R.id.list, "field 'listView'", ListView.class);

            target.mRecycleView = finder.findRequiredViewAsType(source,
                    R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call, after target has been nulled below, ends here with an exception.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Dropping every view reference lets the activity's views be released independently of
            // this binder.
            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mFlShop = null;
            target.mIvRight = null;
            target.listView = null;
            target.mRecycleView = null;

            this.target = null;
        }
    }
}
