/*
 * Butter Knife view binder for OrderTicketActivity. bind returns a ViewUnbinder whose constructor
 * looks up each of the twelve views by resource ID in the source and assigns it to the matching
 * package-visible field of the activity. unbind nulls those same fields and then drops its own
 * target reference.
 */
package com.meltadex.ucar.ui.karting;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;

public class OrderTicketActivity$$ViewBinder<T extends OrderTicketActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run inside the ViewUnbinder constructor, so the views are already assigned
        // when the Unbinder is returned.
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends OrderTicketActivity> implements Unbinder {
        protected T target;

        /**
         * findRequiredViewAsType fails if a view is absent or of another type, and the quoted
         * field text is the description used in that error.
         */
        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", MyListView.class);
            target.mTvServerName = finder.findRequiredViewAsType(source, R.id.tv_server_name, "field 'mTvServerName'", TextView.class);
            target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_server_address, "field 'mTvAddress'", TextView.class);
            target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
            target.mBtnReduce = finder.findRequiredViewAsType(source, R.id.btn_reduce, "field 'mBtnReduce'", Button.class);
            target.mBtnAdd = finder.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
            target.mTvALlMoney = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvALlMoney'", TextView.class);
            target.mTvAddInfo = finder.findRequiredViewAsType(source, R.id.add_info, "field 'mTvAddInfo'", TextView.class);
            target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
            target.mTvPay = finder.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        }

        @Override
        public void unbind() {
            // Reading the field into a local lets the null check and all the clearing work on one
            // reference.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mFlBack = null;
            target.mListView = null;
            target.mTvServerName = null;
            target.mTvAddress = null;
            target.mTvCount = null;
            target.mBtnReduce = null;
            target.mBtnAdd = null;
            target.mTvALlMoney = null;
            target.mTvAddInfo = null;
            target.mTvMoney = null;
            target.mTvPay = null;

            // Clearing target makes each unbinder single-use: a second unbind finds null and
            // throws the IllegalStateException above.
            this.target = null;
        }
    }
}
