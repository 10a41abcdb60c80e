/*
 * Binds the fee settings screen's view fields to views in its layout, and later clears them. bind
 * creates an unbinder whose constructor looks up each required id on the source and assigns it to
 * the matching target field. unbind sets those fields to null and drops the target, so a second
 * call throws.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ActivitiesMoneySettingActivity$$ViewBinder<T extends ActivitiesMoneySettingActivity> implements ViewBinder<T> {
     @Override
     public Unbinder bind(Finder finder, T target, Object source) {
         // Binding runs inside the constructor; the returned Unbinder is what releases it.
         return new ActivitiesMoneySettingUnbinder(target, finder, source);
     }

     protected static class ActivitiesMoneySettingUnbinder<T extends ActivitiesMoneySettingActivity> implements Unbinder {
        protected T target;


        /**
         * A missing id or a view of the wrong class makes the lookup fail, and the error names the
         * field from the description string. Fields before the failing one stay assigned.
         */
        protected ActivitiesMoneySettingUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // @BindView(R.id.fl_back)
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            // @BindView(R.id.tv_title)
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            // @BindView(R.id.fl_right)
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            // @BindView(R.id.tv_right)
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            // @BindView(R.id.switch_btn)
            target.mTgbBtn = finder.findRequiredViewAsType(source, R.id.switch_btn, "field 'mTgbBtn'", ToggleButton.class);
            // @BindView(R.id.et_adult)
            target.mEtAdult = finder.findRequiredViewAsType(source, R.id.et_adult, "field 'mEtAdult'", EditText.class);
            // @BindView(R.id.et_child)
            target.mEtChild = finder.findRequiredViewAsType(source, R.id.et_child, "field 'mEtChild'", EditText.class);
            // @BindView(R.id.et_person_num)
            target.mEtPersonNum = finder.findRequiredViewAsType(source, R.id.et_person_num, "field 'mEtPersonNum'", EditText.class);
        }

        @Override
        public void unbind() {
           T target = this.target;
           // Single-use guard: once the target is cleared, any further unbind throws.
           if (target == null) throw new IllegalStateException("Bindings already cleared.");

           target.mFlBack = null;
           target.mTvTitle = null;
           target.mFlRight = null;
           target.mTvRight = null;
           target.mTgbBtn = null;
           target.mEtAdult = null;
           target.mEtChild = null;
           target.mEtPersonNum = null;

           // Clearing the target last arms the guard above for later calls.
           this.target = null;
        }
     }
}
