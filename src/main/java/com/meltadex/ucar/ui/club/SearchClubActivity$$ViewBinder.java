/*
 * Fills the eight view fields of a SearchClubActivity with views looked up through ButterKnife's
 * Finder, and sets them back to null on unbind. bind only creates the unbinder. Its constructor
 * does every lookup at once and keeps the target, so unbind can clear the same object later.
 */
package com.meltadex.ucar.ui.club;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SearchClubActivity$$ViewBinder<T extends SearchClubActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SearchClubUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity between bind and unbind; a null target marks bindings that were
     * already cleared.
     */
    protected static class SearchClubUnbinder<T extends SearchClubActivity> implements Unbinder {

        protected T target;

        protected SearchClubUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup finds the view by id in source and casts it to the given class. The
            // quoted field description is what ButterKnife puts in its error when a required view
            // is missing.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
            target.mTvBrand = finder.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'mTvBrand'", TextView.class);
            target.mLlBrand = finder.findRequiredViewAsType(source, R.id.ll_brand, "field 'mLlBrand'", LinearLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call fails here, because the first one set target to null at its
            // end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mFlRight = null;
            target.mIvRight = null;
            target.mTvTitle = null;
            target.mTvCity = null;
            target.mTvBrand = null;
            target.mLlBrand = null;
            target.mRecyclerView = null;

            this.target = null;
        }
    }
}
