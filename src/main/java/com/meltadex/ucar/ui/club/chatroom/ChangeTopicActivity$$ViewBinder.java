/*
 * Binds the five views of ChangeTopicActivity by resource id when bind is called, and clears them
 * again on unbind. bind creates one ChangeTopicUnbinder, whose constructor does every lookup
 * against the given source. The returned unbinder holds the target until unbind, which may run
 * only once.
 */
package com.meltadex.ucar.ui.club.chatroom;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ChangeTopicActivity$$ViewBinder<T extends ChangeTopicActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ChangeTopicUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound target so that unbind clears exactly the fields the constructor set.
     * findRequiredViewAsType fails the bind if an id is missing or points to another view type.
     */
    protected static class ChangeTopicUnbinder<T extends ChangeTopicActivity> implements Unbinder {
        protected T target;

        protected ChangeTopicUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mLlSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
            target.mTvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a second call throws instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mLlSearch = null;
            target.mTvSearch = null;
            target.mRecyclerView = null;

            // Dropping the target makes any later unbind call hit the check above.
            this.target = null;
        }
    }
}
