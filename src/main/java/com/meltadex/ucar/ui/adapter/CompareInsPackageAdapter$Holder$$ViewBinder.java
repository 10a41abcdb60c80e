/*
 * Binds the sixteen view fields of a CompareInsPackageAdapter.Holder to views found in a source,
 * and clears them again later. bind hands the work to an unbinder whose constructor does every
 * lookup at once, so all the holder's fields are set when bind returns. unbind nulls the same
 * fields and then drops the unbinder's own reference to the holder. The id and field pairs here
 * must match the @BindView annotations on the holder and the ids in its layout.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.MyScrollView;

public class CompareInsPackageAdapter$Holder$$ViewBinder<T extends CompareInsPackageAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder is the only handle this class gives for undoing these bindings.
        return new CompareInsPackageHolderUnbinder<>(target, finder, source);
    }

    protected static class CompareInsPackageHolderUnbinder<T extends CompareInsPackageAdapter.Holder> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required: if a view is absent from the source or is not of the requested
         * class, the finder fails instead of leaving the field null, and it names the field with
         * the quoted label. Lookups run in order, so a failure part way leaves the earlier fields
         * already set.
         */
        protected CompareInsPackageHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyScrollView.class);
            target.mIvPackage = finder.findRequiredViewAsType(source, R.id.iv_package, "field 'mIvPackage'", ImageView.class);
            target.mTvReChoose = finder.findRequiredViewAsType(source, R.id.tv_re_choose, "field 'mTvReChoose'", TextView.class);
            target.mTvBtn = finder.findRequiredViewAsType(source, R.id.tv_button, "field 'mTvBtn'", TextView.class);
            target.mLlIns = finder.findRequiredViewAsType(source, R.id.ll_ins, "field 'mLlIns'", LinearLayout.class);
            target.mLlCompany = finder.findRequiredViewAsType(source, R.id.ll_company, "field 'mLlCompany'", LinearLayout.class);
            target.mLlStatus = finder.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
            target.mTvStatusTitle = finder.findRequiredViewAsType(source, R.id.tv_status_title, "field 'mTvStatusTitle'", TextView.class);
            target.mTvStatusContent = finder.findRequiredViewAsType(source, R.id.tv_status_content, "field 'mTvStatusContent'", TextView.class);
            target.mTvForecast = finder.findRequiredViewAsType(source, R.id.tv_status_forecast, "field 'mTvForecast'", TextView.class);
            target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
            target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
            target.mTvRefresh = finder.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
            // mListView is typed as MyListView, so the view under list_view must be that class or
            // a subclass for the typed lookup to succeed.
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", MyListView.class);
            target.mLlAdd = finder.findRequiredViewAsType(source, R.id.ll_add_item, "field 'mLlAdd'", LinearLayout.class);
            target.mTvAdd = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target reference doubles as the bound flag, so a second unbind call finds it
            // null and throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mScrollView = null;
            target.mIvPackage = null;
            target.mTvReChoose = null;
            target.mTvBtn = null;
            target.mLlIns = null;
            target.mLlCompany = null;
            target.mLlStatus = null;
            target.mTvStatusTitle = null;
            target.mTvStatusContent = null;
            target.mTvForecast = null;
            target.mLlBottom = null;
            target.mTvStatus = null;
            target.mTvRefresh = null;
            target.mListView = null;
            target.mLlAdd = null;
            target.mTvAdd = null;

            // Dropping the holder reference arms the already-cleared check above and keeps this
            // unbinder from holding the holder.
            this.target = null;
        }
    }
}
