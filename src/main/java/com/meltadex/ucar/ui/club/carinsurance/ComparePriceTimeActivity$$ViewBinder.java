package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ComparePriceTimeActivity$$ViewBinder<T extends ComparePriceTimeActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BindingUnbinder<>(target, finder, source);
    }

    protected static class BindingUnbinder<T extends ComparePriceTimeActivity> implements Unbinder {
        /**
         * The target is kept so the returned Unbinder refers to the activity it filled.
         */
        protected T target;

        protected BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mLayout = finder.a(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);

            target.mCheckBox = finder.a(source, R.id.cb_btn, "field 'mCheckBox'", CheckBox.class);
            target.mLlBottom = finder.a(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
            target.mIvBottom = finder.a(source, R.id.iv_bottom, "field 'mIvBottom'", ImageView.class);
            target.mTvBottom = finder.a(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
        }
    }
}
