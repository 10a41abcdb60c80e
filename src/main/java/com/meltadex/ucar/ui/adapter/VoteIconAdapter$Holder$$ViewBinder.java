/*
 * Implements the ButterKnife ViewBinder for VoteIconAdapter.Holder. bind looks up the vote icon
 * view and assigns it to the holder, and the returned unbinder sets it back to null once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class VoteIconAdapter$Holder$$ViewBinder<T extends VoteIconAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        return new VoteIconHolderUnbinder<>(target, finder, source);
    }

    protected static class VoteIconHolderUnbinder<T extends VoteIconAdapter.Holder> implements Unbinder {
        protected T target;

        protected VoteIconHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            this.target = target;
            // The description string names the Holder field it fills, so renaming mIvIcon means
            // changing it here too.
            target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_vote_icon, "field 'mIvIcon'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first call clears target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvIcon = null;

            this.target = null;
        }
    }
}
