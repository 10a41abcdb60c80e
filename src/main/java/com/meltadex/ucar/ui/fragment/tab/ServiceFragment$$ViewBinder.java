/*
 * Wires ServiceFragment's seven view fields to views found by id and clears them again on unbind.
 * bind creates a ViewHolderBinder whose constructor performs every lookup at once. The returned
 * Unbinder keeps the target so that unbind can null the same fields later.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen in the constructor, so a missing or mistyped view fails at bind time
        // rather than when a field is first used.
        return new ViewHolderBinder<>(target, finder, source);
    }

    protected static class ViewHolderBinder<T extends ServiceFragment> implements Unbinder {
        protected T target;
        protected ViewHolderBinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails on a missing id or a view of the wrong class, and the
            // quoted field name is used in that failure message.
            target.mLlTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
            target.mTvSeries = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvSeries'", TextView.class);
            target.mIvArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
            target.mTabLayout = finder.findRequiredViewAsType(source, R.id.com_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
            target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
            target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind is rejected rather than ignored, because the first call already
            // nulled target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLlTitle = null;
            target.mTvSeries = null;
            target.mIvArrow = null;
            target.mTabLayout = null;
            target.mRecyclerView = null;
            target.gridView = null;
            target.mLlNoData = null;

            // Dropping the reference releases the fragment and marks this binder as spent for the
            // check above.
            this.target = null;
        }
    }
}
