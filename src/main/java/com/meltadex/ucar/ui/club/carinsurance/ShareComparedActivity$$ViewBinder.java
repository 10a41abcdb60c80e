/*
 * Finds the fourteen views of ShareComparedActivity by id and stores each one in the activity's
 * matching field. bind returns a Binding whose constructor does every lookup, failing with the
 * quoted field name when a view is absent or of another type. The reduce-money view is typed as
 * CustomFontTextView, so the layout must use that widget for that id. The binding sets no
 * listeners. unbind clears the same fields and may run only once.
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

public class ShareComparedActivity$$ViewBinder<T extends ShareComparedActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    /**
     * Holds the activity between binding and unbind. A null target means the bindings are already
     * cleared, and a further unbind call throws.
     */
    protected static class Binding<T extends ShareComparedActivity> implements Unbinder {
        protected T target;

        /**
         * Each field is assigned as its view is found. If a lookup fails partway through, the
         * fields set before it stay assigned and no Binding is returned.
         */
        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
            target.mIvInsIcon = finder.findRequiredViewAsType(source, R.id.iv_ins_company, "field 'mIvInsIcon'", ImageView.class);
            target.mTvInsName = finder.findRequiredViewAsType(source, R.id.tv_ins_name, "field 'mTvInsName'", TextView.class);
            target.mTvCar = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvCar'", TextView.class);
            target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_ins_city, "field 'mTvCity'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", MyListView.class);
            target.mLlGift = finder.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
            target.mTvGift = finder.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
            target.mTvReduceMoney = finder.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'mTvReduceMoney'", CustomFontTextView.class);
            target.mTvRealMoney = finder.findRequiredViewAsType(source, R.id.tv_real_money, "field 'mTvRealMoney'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mTvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
        }

        /**
         * Nulls all fourteen fields so the activity no longer references its views. target is
         * cleared last, so a repeated unbind call hits the null check and throws.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mLlBg = null;
            target.mIvInsIcon = null;
            target.mTvInsName = null;
            target.mTvCar = null;
            target.mTvCity = null;
            target.mListView = null;
            target.mLlGift = null;
            target.mTvGift = null;
            target.mTvReduceMoney = null;
            target.mTvRealMoney = null;
            target.mTvTime = null;
            target.mTvShare = null;

            this.target = null;
        }
    }
}
