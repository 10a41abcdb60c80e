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

            // Each view is looked up by the same id as its @BindView annotation. The quoted name
            // must be the field assigned on that line.
            target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);

            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

            target.mTvChooseTime = finder.a(source, R.id.tv_choose_time, "field 'mTvChooseTime'", TextView.class);

            target.mTvDealer = finder.a(source, R.id.tv_choose_dealer, "field 'mTvDealer'", TextView.class);

            target.mTvCarPrice = finder.a(source, R.id.tv_choose_car_price, "field 'mTvCarPrice'", TextView.class);

            target.mBtnNext = finder.a(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
        }

    }
}
