/*
 * Connects the views of the car details screen to the fields of CompleteCompareFinishActivity
 * through Butterknife. bind hands the work to a nested Unbinder. Its constructor stores the target
 * and looks up all twelve views by id at once. unbind later nulls those same fields and drops the
 * target, so the two lists must change together whenever a view is added or removed.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CompleteCompareFinishActivity$$ViewBinder<T extends CompleteCompareFinishActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding happens inside the constructor, so the returned Unbinder is already live and
        // is the only handle needed to undo it later.
        return new CompleteCompareFinishUnbinder<>(target, finder, source);
    }

    protected static class CompleteCompareFinishUnbinder<T extends CompleteCompareFinishActivity> implements Unbinder {
        protected T target;

        /**
         * findRequiredViewAsType throws if an id is absent from source or the view is not of the
         * given class, and the quoted field name goes into that error. A failure part way through
         * leaves the earlier fields already assigned.
         */
        protected CompleteCompareFinishUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
            target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
            target.mTvBrandCode = finder.findRequiredViewAsType(source, R.id.tv_brand_code, "field 'mTvBrandCode'", TextView.class);
            target.mTvIdCode = finder.findRequiredViewAsType(source, R.id.tv_id_code, "field 'mTvIdCode'", TextView.class);
            target.mTvEngineCode = finder.findRequiredViewAsType(source, R.id.tv_engine_code, "field 'mTvEngineCode'", TextView.class);
            target.mEtBrandCode = finder.findRequiredViewAsType(source, R.id.et_brand_code, "field 'mEtBrandCode'", EditText.class);
            target.mEtIdCode = finder.findRequiredViewAsType(source, R.id.et_id_code, "field 'mEtIdCode'", EditText.class);
            target.mEtEngineCode = finder.findRequiredViewAsType(source, R.id.et_engine_code, "field 'mEtEngineCode'", EditText.class);
            // The field name says time, but it is bound to the tv_reg_date view, which the
            // activity uses as the registration date label and picker trigger.
            target.mTvRegTime = finder.findRequiredViewAsType(source, R.id.tv_reg_date, "field 'mTvRegTime'", TextView.class);
            target.mTvFinish = finder.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target also serves as the bound flag. After the first unbind it is null, so a second
            // call fails here instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mFlBack = null;
            target.mTvEdit = null;
            target.mLlBg = null;
            target.mTvBrandCode = null;
            target.mTvIdCode = null;
            target.mTvEngineCode = null;
            target.mEtBrandCode = null;
            target.mEtIdCode = null;
            target.mEtEngineCode = null;
            target.mTvRegTime = null;
            target.mTvFinish = null;

            // Clearing the reference lets the activity be collected even if this Unbinder outlives
            // it.
            this.target = null;
        }
    }
}
