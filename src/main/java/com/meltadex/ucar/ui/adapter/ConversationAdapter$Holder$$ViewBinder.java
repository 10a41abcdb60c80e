/*
 * Binds the six views of a conversation row (name, avatar, last message, mention notice, time and
 * unread count) into a ConversationAdapter.Holder and releases them. bind returns the unbinder,
 * whose constructor resolves each field from the source by view id. unbind sets all six back to
 * null so the holder stops referencing the row's views.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ConversationAdapter$Holder$$ViewBinder<T extends ConversationAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ConversationHolderUnbinder<>(target, finder, source);
    }

    protected static class ConversationHolderUnbinder<T extends ConversationAdapter.Holder> implements Unbinder {
        protected T target;

        protected ConversationHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Every view is looked up as required with its expected class. A layout lacking one of
            // these ids, or holding another widget type, fails when the holder is created.
            target.mTvName = finder.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
            target.mTvLastMsg = finder.findRequiredViewAsType(source, R.id.last_message, "field 'mTvLastMsg'", TextView.class);
            target.mTvAtInfo = finder.findRequiredViewAsType(source, R.id.last_at_info, "field 'mTvAtInfo'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.message_time, "field 'mTvTime'", TextView.class);
            target.mTvUnread = finder.findRequiredViewAsType(source, R.id.unread_num, "field 'mTvUnread'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target reference is the only marker of a live binding, so unbind is allowed
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvName = null;
            target.mIvAvatar = null;
            target.mTvLastMsg = null;
            target.mTvAtInfo = null;
            target.mTvTime = null;
            target.mTvUnread = null;

            this.target = null;
        }
    }
}
