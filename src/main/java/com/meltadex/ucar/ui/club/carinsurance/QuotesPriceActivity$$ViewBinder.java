/*
 * Finds the ten views of QuotesPriceActivity by id and writes each one into the activity's
 * matching field. bind returns a Binding that holds the activity, and its constructor performs
 * every lookup at once. Each findRequiredViewAsType fails when the view is absent or has another
 * type, and the quoted field name appears in the error. No listeners are set here, because the
 * activity wires its own clicks.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;

public class QuotesPriceActivity$$ViewBinder<T extends QuotesPriceActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    /**
     * Holds the activity only from binding until unbind. A null target marks the binding as
     * already cleared.
     */
    protected static class Binding<T extends QuotesPriceActivity> implements Unbinder {
        protected T target;

        /**
         * Every lookup reads from the same source, so the fields are all ready as soon as the
         * constructor returns.
         */
        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
            target.mIvLogo = finder.findRequiredViewAsType(source, R.id.iv_ins_logo, "field 'mIvLogo'", ImageView.class);
            target.mTvInsName = finder.findRequiredViewAsType(source, R.id.tv_ins_name, "field 'mTvInsName'", TextView.class);
            target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", MyListView.class);
            target.mRlGift = finder.findRequiredViewAsType(source, R.id.rl_gift, "field 'mRlGift'", RelativeLayout.class);
            target.mTvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        }

        /**
         * Nulls every bound field so the activity stops holding its views after teardown. target
         * is cleared last, which makes a repeated call throw.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mIvRight = null;
            target.mIvLogo = null;
            target.mTvInsName = null;
            target.mTvCity = null;
            target.mListView = null;
            target.mRlGift = null;
            target.mTvCommit = null;

            this.target = null;
        }
    }
}
