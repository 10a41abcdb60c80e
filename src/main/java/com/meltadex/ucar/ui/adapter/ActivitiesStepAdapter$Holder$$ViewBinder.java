/*
 * Fills the five view fields of an ActivitiesStepAdapter.Holder from an inflated page view and
 * returns an Unbinder that holds that holder. Every lookup is required and typed, so a missing id
 * or a view of the wrong class fails while bind runs, with the field name in the message.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActivitiesStepAdapter$Holder$$ViewBinder<T extends ActivitiesStepAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ActivitiesStepHolderUnbinder<>(target, finder, source);
    }

    protected static class ActivitiesStepHolderUnbinder<T extends ActivitiesStepAdapter.Holder> implements Unbinder {
        protected T target;

        /**
         * All five fields are set here, before bind returns the Unbinder.
         */
        protected ActivitiesStepHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvActTheme = finder.findRequiredViewAsType(source, R.id.tv_activity_theme, "field 'mTvActTheme'", TextView.class);
            target.mTvPlace = finder.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
            target.mTvActTime = finder.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mTvActTime'", TextView.class);
            target.mTvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
            target.mIvMap = finder.findRequiredViewAsType(source, R.id.iv_map, "field 'mIvMap'", ImageView.class);

        }

        @Override
        public void unbind() {
            // Only the Unbinder's reference is cleared, and the holder's fields stay assigned.
            target = null;
        }
    }
}
