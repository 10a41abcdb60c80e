/*
 * Fills the fourteen view fields of an InvitationDialog from a given source: the title, three
 * LinearLayout sections, seven text fields and three next buttons. The returned Unbinder sets each
 * of those fields back to null. bind only builds the field binder. Its constructor does every
 * lookup in the order listed, and a lookup that fails throws and leaves the later fields unset.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class InvitationDialog$$ViewBinder<T extends InvitationDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InvitationFieldBinder<T>(target, finder, source);
    }

    protected static class InvitationFieldBinder<T extends InvitationDialog> implements Unbinder {

        protected T target;

        /**
         * Stores target first so that unbind can reach it.
         */
        protected InvitationFieldBinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvDialogTitle = finder.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
            // Several field and id names differ: ll_mileage goes to mLlMile, tv_run_mile to
            // mTvMile, tv_buy_car_time to mTvCarTime and btn_next to mBtnMileNext. Renaming either
            // side must keep these pairs matched.
            target.mLlMile = finder.findRequiredViewAsType(source, R.id.ll_mileage, "field 'mLlMile'", LinearLayout.class);
            target.mLlCarTime = finder.findRequiredViewAsType(source, R.id.ll_car_time, "field 'mLlCarTime'", LinearLayout.class);
            target.mLlInsurance = finder.findRequiredViewAsType(source, R.id.ll_insurance, "field 'mLlInsurance'", LinearLayout.class);
            target.mTvMile = finder.findRequiredViewAsType(source, R.id.tv_run_mile, "field 'mTvMile'", TextView.class);
            target.mTvLastUpKeep = finder.findRequiredViewAsType(source, R.id.tv_last_upkeep, "field 'mTvLastUpKeep'", TextView.class);
            target.mTvCarTime = finder.findRequiredViewAsType(source, R.id.tv_buy_car_time, "field 'mTvCarTime'", TextView.class);
            target.mTvCarPrice = finder.findRequiredViewAsType(source, R.id.tv_car_price, "field 'mTvCarPrice'", TextView.class);
            target.mTvInsuranceCompany = finder.findRequiredViewAsType(source, R.id.tv_insurance_company, "field 'mTvInsuranceCompany'", TextView.class);
            target.mTvInsurancePrice = finder.findRequiredViewAsType(source, R.id.tv_insurance_price, "field 'mTvInsurancePrice'", TextView.class);
            target.mTvInsuranceTime = finder.findRequiredViewAsType(source, R.id.tv_insurance_time, "field 'mTvInsuranceTime'", TextView.class);
            // The three next buttons are typed as TextView, so the layout views only need to be a
            // TextView or a subclass of it.
            target.mBtnMileNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnMileNext'", TextView.class);
            target.mBtnTimeNext = finder.findRequiredViewAsType(source, R.id.btn_car_next, "field 'mBtnTimeNext'", TextView.class);
            target.mBtnInsuranceNext = finder.findRequiredViewAsType(source, R.id.btn_insurance_next, "field 'mBtnInsuranceNext'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is the bound flag: it is non-null between bind and the first unbind and null
            // afterwards, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvDialogTitle = null;
            target.mLlMile = null;
            target.mLlCarTime = null;
            target.mLlInsurance = null;
            target.mTvMile = null;
            target.mTvLastUpKeep = null;
            target.mTvCarTime = null;
            target.mTvCarPrice = null;
            target.mTvInsuranceCompany = null;
            target.mTvInsurancePrice = null;
            target.mTvInsuranceTime = null;
            target.mBtnMileNext = null;
            target.mBtnTimeNext = null;
            target.mBtnInsuranceNext = null;

            // Dropping target releases the dialog from this binder.
            this.target = null;
        }
    }
}
