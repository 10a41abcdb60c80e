/*
 * Fills the five view fields of an AroundClubAdapter.Holder from a row view and returns an
 * Unbinder that keeps the holder. Each lookup is required and typed, so a layout without one of
 * these ids, or with a different view class, fails while bind runs, naming the field.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class AroundClubAdapter$Holder$$ViewBinder<T extends AroundClubAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new AroundClubHolderUnbinder<>(target, finder, source);
    }

    protected static class AroundClubHolderUnbinder<T extends AroundClubAdapter.Holder> implements Unbinder {
        protected T target;

        protected AroundClubHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
            target.mTvClubName = finder.findRequiredViewAsType(source, R.id.tv_club_name, "field 'mTvClubName'", TextView.class);
            target.mTvClubLocal = finder.findRequiredViewAsType(source, R.id.tv_club_local, "field 'mTvClubLocal'", TextView.class);
            // mLlChildLayout must be a LinearLayout, because the adapter adds each row's detail
            // panel to it and resizes it.
            target.mLlChildLayout = finder.findRequiredViewAsType(source, R.id.ll_child_layout, "field 'mLlChildLayout'",
                    LinearLayout.class);
            target.mIvClubIcon = finder.findRequiredViewAsType(source, R.id.iv_club_icon, "field 'mIvClubIcon'", ImageView.class);

        }

        @Override
        public void unbind() {
            // Clears only the Unbinder's reference, and the views stay assigned in the holder.
            target = null;
        }
    }
}
