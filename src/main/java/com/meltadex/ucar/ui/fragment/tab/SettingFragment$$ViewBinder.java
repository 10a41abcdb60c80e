/*
 * Binds the views of a SettingFragment layout to its fields and clears them again. bind hands the
 * finder, target and source to an InnerUnbinder, whose constructor does every lookup at once. The
 * returned Unbinder's unbind sets the same nineteen fields back to null. Both methods share the
 * stored target reference, so unbind can run only once after bind: a second call finds the
 * reference cleared and throws.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

@SuppressWarnings("all")
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // No lookup happens in this method; the constructor of the returned unbinder performs all
        // of them, so a missing view fails at this call.
        return new SettingFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
        /**
         * Holds the bound fragment until unbind runs; its being null afterwards is what marks the
         * bindings as cleared.
         */
        protected T target;


        /**
         * Each lookup uses the required variant, which fails with the quoted field description if
         * the id is absent from source or the view is not of the given class. A failure partway
         * leaves the earlier fields assigned. Ids do not always match field names: mRlAvatar comes
         * from cv_avatar and mLlMember from ll_club_member.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlSetting = finder.findRequiredViewAsType(source, R.id.fl_setting, "field 'mFlSetting'", FrameLayout.class);
            target.mTvUnRead = finder.findRequiredViewAsType(source, R.id.tv_un_read, "field 'mTvUnRead'", TextView.class);
            target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvUserName'", TextView.class);
            target.mRlAvatar = finder.findRequiredViewAsType(source, R.id.cv_avatar, "field 'mRlAvatar'", RelativeLayout.class);
            target.mIvUserIcon = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvUserIcon'", ImageView.class);
            target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
            target.mLlMember = finder.findRequiredViewAsType(source, R.id.ll_club_member, "field 'mLlMember'", LinearLayout.class);
            target.mLlAsk = finder.findRequiredViewAsType(source, R.id.ll_ask_answer, "field 'mLlAsk'", LinearLayout.class);
            target.mLlContribution = finder.findRequiredViewAsType(source, R.id.ll_contribution, "field 'mLlContribution'", LinearLayout.class);
            target.mLlCoupon = finder.findRequiredViewAsType(source, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
            target.mLlKarting = finder.findRequiredViewAsType(source, R.id.ll_karting, "field 'mLlKarting'", LinearLayout.class);
            target.mLlMyAct = finder.findRequiredViewAsType(source, R.id.ll_activity, "field 'mLlMyAct'", LinearLayout.class);
            target.mLlMyCar = finder.findRequiredViewAsType(source, R.id.ll_my_car, "field 'mLlMyCar'", LinearLayout.class);
            target.mLlWallet = finder.findRequiredViewAsType(source, R.id.ll_wallet, "field 'mLlWallet'", LinearLayout.class);
            target.mLlOrder = finder.findRequiredViewAsType(source, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
            target.mIvLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
            target.mTvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
            target.mLlMyAsk = finder.findRequiredViewAsType(source, R.id.ll_my_ask, "field 'mLlMyAsk'", LinearLayout.class);
            target.mLlArrived = finder.findRequiredViewAsType(source, R.id.ll_arrived, "field 'mLlArrived'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a repeated unbind: the first call sets this.target to null at its
            // end, so a second call throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlSetting = null;
            target.mTvUnRead = null;
            target.mTvUserName = null;
            target.mRlAvatar = null;
            target.mIvUserIcon = null;
            target.mIvGender = null;
            target.mLlMember = null;
            target.mLlAsk = null;
            target.mLlContribution = null;
            target.mLlCoupon = null;
            target.mLlKarting = null;
            target.mLlMyAct = null;
            target.mLlMyCar = null;
            target.mLlWallet = null;
            target.mLlOrder = null;
            target.mIvLevel = null;
            target.mTvLevel = null;
            target.mLlMyAsk = null;
            target.mLlArrived = null;

            // Cleared last so that the guard above detects any later call.
            this.target = null;
        }
    }
}
