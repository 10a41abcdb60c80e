/*
 * Connects a GroupMemberActivity to its layout. bind builds an unbinder whose constructor fills
 * the five view fields: back and right containers, title, right icon and member list. The activity
 * sets its own click listeners afterwards, so unbind only nulls the fields and releases the
 * target.
 */
package com.meltadex.ucar.ui.chat;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GroupMemberActivity$$ViewBinder<T extends GroupMemberActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new GroupMemberViewUnbinder<>(target, finder, source);
    }

    protected static class GroupMemberViewUnbinder<T extends GroupMemberActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required, so a missing or wrongly typed view fails during bind, not later
         * when the activity uses the field.
         */
        protected GroupMemberViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each unbinder can be
            // cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mIvRight = null;
            // No listener is removed here, because the activity, not this binder, attached the
            // click listeners on these views.
            target.mRecyclerView = null;

            this.target = null;
        }
    }
}
