/*
 * Connects the view fields of a SignUpActivity, or a subclass, to views looked up by id, and later
 * disconnects them. bind passes the finder, target and source to a ViewUnbinder, whose constructor
 * does all 25 lookups at once and keeps the target. unbind clears the same 25 fields and drops the
 * target, so the two calls must come in that order, with unbind called only once. Each field is
 * assigned directly, which works because those fields are not private in SignUpActivity and the
 * binder is in the same package.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

/**
 * The type bound lets one binder serve SignUpActivity and any subclass, since every field it
 * touches is declared in SignUpActivity.
 */
public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups run inside the constructor, so a missing view fails here during bind, not
        // later when the field is first used.
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends SignUpActivity> implements Unbinder {
        /**
         * Held only until unbind. Null afterwards marks the bindings as already cleared.
         */
        protected T target;

        protected ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType finds the id in source and casts the view to the given class.
            // The quoted string names the field in the exception Butter Knife throws when the view
            // is absent or has another type, and because the lookups run in sequence, one bad id
            // stops the bind before any later field is set.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
            target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
            target.mTgbBtn = finder.findRequiredViewAsType(source, R.id.switch_btn, "field 'mTgbBtn'", ToggleButton.class);
            target.mLlCar = finder.findRequiredViewAsType(source, R.id.ll_car, "field 'mLlCar'", LinearLayout.class);
            target.mIvProv = finder.findRequiredViewAsType(source, R.id.iv_province, "field 'mIvProv'", ImageView.class);
            target.mTvProv = finder.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProv'", TextView.class);
            target.mEtCarPlate = finder.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarPlate'", EditText.class);
            target.mTvFamily = finder.findRequiredViewAsType(source, R.id.tv_family, "field 'mTvFamily'", TextView.class);
            target.mTvAdultMongy = finder.findRequiredViewAsType(source, R.id.tv_adult_money, "field 'mTvAdultMongy'", TextView.class);
            target.mTvAdultCount = finder.findRequiredViewAsType(source, R.id.tv_adult_count, "field 'mTvAdultCount'", TextView.class);
            target.mBtnAdultAdd = finder.findRequiredViewAsType(source, R.id.btn_adult_add, "field 'mBtnAdultAdd'", Button.class);
            target.mBtnAdultReduce = finder.findRequiredViewAsType(source, R.id.btn_adult_reduce, "field 'mBtnAdultReduce'", Button.class);
            target.mLlChild = finder.findRequiredViewAsType(source, R.id.ll_child_layout, "field 'mLlChild'", LinearLayout.class);
            target.mTvChildMongy = finder.findRequiredViewAsType(source, R.id.tv_child_money, "field 'mTvChildMongy'", TextView.class);
            target.mTvMoneyTip = finder.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'mTvMoneyTip'", TextView.class);
            target.mTvChildCount = finder.findRequiredViewAsType(source, R.id.tv_child_count, "field 'mTvChildCount'", TextView.class);
            target.mBtnChildAdd = finder.findRequiredViewAsType(source, R.id.btn_child_add, "field 'mBtnChildAdd'", Button.class);
            target.mBtnChildReduce = finder.findRequiredViewAsType(source, R.id.btn_child_reduce, "field 'mBtnChildReduce'", Button.class);
            target.mTvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
            target.mTvAllContriCnt = finder.findRequiredViewAsType(source, R.id.tv_all_contribute, "field 'mTvAllContriCnt'", TextView.class);
            target.mTvContriCnt = finder.findRequiredViewAsType(source, R.id.tv_contribute_cnt, "field 'mTvContriCnt'", TextView.class);
            target.mTgbContriBtn = finder.findRequiredViewAsType(source, R.id.switch_btn_contribute, "field 'mTgbContriBtn'", ToggleButton.class);
            target.mTvSign = finder.findRequiredViewAsType(source, R.id.tv_sign_action, "field 'mTvSign'", TextView.class);
        }

        @Override
        public void unbind() {
            // A local copy lets the null check and all the clearing work on one reference.
            T target = this.target;
            // A second unbind ends here, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Nulling each field stops the activity from holding the views. This list mirrors the
            // constructor field for field, so a field added to one must also be added to the
            // other.
            target.mFlBack = null;
            target.mTvTitle = null;
            target.mEtName = null;
            target.mEtPhone = null;
            target.mTgbBtn = null;
            target.mLlCar = null;
            target.mIvProv = null;
            target.mTvProv = null;
            target.mEtCarPlate = null;
            target.mTvFamily = null;
            target.mTvAdultMongy = null;
            target.mTvAdultCount = null;
            target.mBtnAdultAdd = null;
            target.mBtnAdultReduce = null;
            target.mLlChild = null;
            target.mTvChildMongy = null;
            target.mTvMoneyTip = null;
            target.mTvChildCount = null;
            target.mBtnChildAdd = null;
            target.mBtnChildReduce = null;
            target.mTvAllMoney = null;
            target.mTvAllContriCnt = null;
            target.mTvContriCnt = null;
            target.mTgbContriBtn = null;
            target.mTvSign = null;

            // Cleared last so that any later call hits the check above.
            this.target = null;
        }
    }
}
