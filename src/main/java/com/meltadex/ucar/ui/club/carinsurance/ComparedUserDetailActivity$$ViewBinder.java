/*
 * Butter Knife binder for ComparedUserDetailActivity: the BindingUnbinder constructor finds
 * fourteen views by resource id in the given source and assigns them to the activity's fields, and
 * unbind sets each one back to null. The unbinder keeps the activity reference only until unbind,
 * and a second unbind throws.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.CustomFontTextView;
import com.meltadex.ucar.widget.MyListView;

public class ComparedUserDetailActivity$$ViewBinder<T extends ComparedUserDetailActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind call builds its own BindingUnbinder, which binds in its constructor.
        return new BindingUnbinder<>(target, finder, source);
    }

    protected static class BindingUnbinder<T extends ComparedUserDetailActivity> implements Unbinder {
        /**
         * The bound activity; nulled by unbind and then serving as the already-unbound marker.
         */
        protected T target;

        protected BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws with the quoted field name in its message when the id
            // is missing or the view is not of the given class, so a layout lacking any of these
            // ids fails here at bind time rather than on first use.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
            target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
            target.mTvInsCompany = finder.findRequiredViewAsType(source, R.id.tv_ins_company, "field 'mTvInsCompany'", TextView.class);
            // The id tv_car_series binds to mTvCar and tv_ins_city to mTvCity; field and id names
            // differ, so change both sides together.
            target.mTvCar = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvCar'", TextView.class);
            target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_ins_city, "field 'mTvCity'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", MyListView.class);

            target.mLlGift = finder.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
            target.mTvGift = finder.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);

            // Checked against CustomFontTextView, the field's declared type, rather than plain
            // TextView.
            target.mTvReduceMoney = finder.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'mTvReduceMoney'", CustomFontTextView.class);
            target.mTvRealMoney = finder.findRequiredViewAsType(source, R.id.tv_real_money, "field 'mTvRealMoney'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind cleared target, so calling unbind twice throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mIvAvatar = null;
            target.mIvGender = null;
            target.mTvName = null;
            target.mTvInsCompany = null;
            target.mTvCar = null;
            target.mTvCity = null;
            target.mListView = null;
            target.mLlGift = null;
            target.mTvGift = null;
            target.mTvReduceMoney = null;
            target.mTvRealMoney = null;
            target.mTvTime = null;

            // Drops the activity reference so the unbinder no longer holds it.
            this.target = null;
        }
    }
}
