/*
 * Binds the nine view fields of CarInsuranceFragment to views looked up by id in the given source,
 * and clears them again later. bind returns a FragmentUnbinder whose constructor does every lookup
 * through Finder.findRequiredViewAsType, passing each field's name for the failure message. unbind
 * nulls the same fields and then drops its target, so a second unbind call throws instead of
 * quietly running again.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.PullToRefreshView;

public class CarInsuranceFragment$$ViewBinder<T extends CarInsuranceFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder does the binding in its constructor, so the object returned here already
        // holds a fully populated target.
        return new FragmentUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target between binding and unbinding; a null target means the bindings were
     * already cleared.
     */
    protected static class FragmentUnbinder<T extends CarInsuranceFragment> implements Unbinder {
        protected T target;

        protected FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: when a view is missing or has another type, the Finder
            // reports it with the quoted field description. The class passed in must match the
            // field's declared type.
            target.mPRView = finder.findRequiredViewAsType(source, R.id.pullToRefreshView, "field 'mPRView'", PullToRefreshView.class);
            target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
            target.mTvInsuranType = finder.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'mTvInsuranType'", TextView.class);
            target.mLlInsuranType = finder.findRequiredViewAsType(source, R.id.ll_insurance_type, "field 'mLlInsuranType'", LinearLayout.class);
            target.mRvInsurance = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRvInsurance'", RecyclerView.class);
            target.mTvUserInsu = finder.findRequiredViewAsType(source, R.id.tv_user_insurance, "field 'mTvUserInsu'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
            target.mTvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
            target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a double unbind: the first call nulls target below, so a second call
            // finds null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mPRView = null;
            target.mTvCarName = null;
            target.mTvInsuranType = null;
            target.mLlInsuranType = null;
            target.mRvInsurance = null;
            target.mTvUserInsu = null;
            target.mListView = null;
            target.mTvNoData = null;
            target.mLlNoData = null;

            // Dropping the reference releases the fragment and arms the double-unbind check above.
            this.target = null;
        }
    }
}
