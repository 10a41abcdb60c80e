/*
 * Connects a BuyCarInfoDialog's six view fields to views found in a source, and later clears them.
 * bind hands the work to the nested unbinder, whose constructor does every lookup at once. unbind
 * nulls the same six fields and forgets the target, so a second unbind call throws.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.NoScrollViewPager;

public class BuyCarInfoDialog$$ViewBinder<T extends BuyCarInfoDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new BuyCarInfoDialogUnbinder(target, finder, source);
    }

    protected static class BuyCarInfoDialogUnbinder<T extends BuyCarInfoDialog> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required. The Finder is asked for the id and the expected class, and the
         * quoted field name is the label it reports if the view is absent or of another type.
         * Binding therefore stops at the first bad view, and the fields after it stay unset.
         */
        protected BuyCarInfoDialogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlClose = finder.findRequiredViewAsType(source, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
            target.mRlLeft = finder.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
            target.mTvLeft = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
            target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks an unbind that has already run, so a repeated call fails loudly
            // instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlClose = null;
            target.mViewPager = null;
            target.mRlLeft = null;
            target.mTvLeft = null;
            target.mRlRight = null;
            target.mTvRight = null;

            this.target = null;
        }
    }
}
