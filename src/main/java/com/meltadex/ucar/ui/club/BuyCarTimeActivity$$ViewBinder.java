/*
 * Looks up the six views BuyCarTimeActivity uses, each by resource id through the Finder, and
 * stores them in the activity's fields. bind returns an ActivityUnbinder that keeps the target
 * until unbind nulls every field. Each view goes through the required lookup, and a second unbind
 * throws because the target reference is already gone.
 */
package com.meltadex.ucar.ui.club;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyCarTimeActivity$$ViewBinder<T extends BuyCarTimeActivity> implements ViewBinder<T>{

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<T>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends BuyCarTimeActivity> implements Unbinder {
        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The description string names the field, so a failed required lookup can report which
            // field had no matching view of the given type.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

            target.mTvChooseTime = finder.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'mTvChooseTime'", TextView.class);

            target.mTvDealer = finder.findRequiredViewAsType(source, R.id.tv_choose_dealer, "field 'mTvDealer'", TextView.class);

            target.mTvCarPrice = finder.findRequiredViewAsType(source, R.id.tv_choose_car_price, "field 'mTvCarPrice'", TextView.class);

            target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target reference doubles as the bound flag: null means unbind already ran, so a
            // repeat call fails instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTvChooseTime = null;
            target.mTvDealer = null;
            target.mTvCarPrice = null;
            target.mBtnNext = null;

            this.target = null;
        }
    }
}
