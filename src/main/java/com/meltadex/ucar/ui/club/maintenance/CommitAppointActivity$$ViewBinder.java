/*
 * Connects the activity's view fields to the views in its layout and later detaches them. bind
 * creates a ViewUnbinder, whose constructor looks up each view by resource id in source through
 * the Finder and stores it in the matching field of the target. unbind later sets those same
 * fields to null and drops the activity reference. bind must run before the activity touches any
 * of these fields, and unbind can succeed only once per bind.
 */
package com.meltadex.ucar.ui.club.maintenance;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

/**
 * The type bound T is CommitAppointActivity or a subclass, so the generated code can assign the
 * activity's package-private view fields directly.
 */
public class CommitAppointActivity$$ViewBinder<T extends CommitAppointActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookups happen eagerly inside the ViewUnbinder constructor, so a missing view fails
        // here, at bind time. The returned object is the caller's only handle for releasing the
        // fields again.
        return new CommitAppointActivity$$ViewBinder.ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends CommitAppointActivity> implements Unbinder {
        /**
         * Kept so unbind knows which instance to clear; it becomes null after the first unbind and
         * then serves as the "already cleared" marker.
         */
        protected T activity;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.activity = target;

            // findRequiredViewAsType returns the view with that id cast to the given class. The
            // quoted field description appears in the exception Butter Knife raises when the view
            // is missing or has another type.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
            target.mLlMan = finder.findRequiredViewAsType(source, R.id.ll_man, "field 'mLlMan'", LinearLayout.class);
            target.mIvServer = finder.findRequiredViewAsType(source, R.id.iv_server, "field 'mIvServer'", ImageView.class);
            target.mTvServerName = finder.findRequiredViewAsType(source, R.id.tv_server_name, "field 'mTvServerName'", TextView.class);
            target.mTvServerAddress = finder.findRequiredViewAsType(source, R.id.tv_server_address, "field 'mTvServerAddress'", TextView.class);
            target.mIvCarIcon = finder.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mIvCarIcon'", ImageView.class);
            target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
            target.mTvCarServies = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvCarServies'", TextView.class);
            target.mLlPlateLayout = finder.findRequiredViewAsType(source, R.id.ll_plate_layout, "field 'mLlPlateLayout'", LinearLayout.class);
            target.mRlNameLayout = finder.findRequiredViewAsType(source, R.id.rl_name_layout, "field 'mRlNameLayout'", RelativeLayout.class);
            target.mRlPhoneLayout = finder.findRequiredViewAsType(source, R.id.rl_phone_layout, "field 'mRlPhoneLayout'", RelativeLayout.class);
            // Several ids differ from their field names (ll_date, et_car_num, tv_time,
            // tv_money_type, et_leave_msg), so a renamed id must be changed both here and in the
            // activity's matching @BindView annotation.
            target.mLlDateLayout = finder.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDateLayout'", LinearLayout.class);
            target.mLlAddressLayout = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddressLayout'", LinearLayout.class);
            target.mLlAddressLayout2 = finder.findRequiredViewAsType(source, R.id.ll_address_2, "field 'mLlAddressLayout2'", LinearLayout.class);
            target.mLlPlate = finder.findRequiredViewAsType(source, R.id.ll_plate, "field 'mLlPlate'", LinearLayout.class);
            target.mTvProvince = finder.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
            target.mEtPlate = finder.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtPlate'", EditText.class);
            target.mEtRealName = finder.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
            target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
            target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvDate'", TextView.class);
            target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
            target.mTvAddress2 = finder.findRequiredViewAsType(source, R.id.tv_address2, "field 'mTvAddress2'", TextView.class);
            target.mTvLeaveMsg = finder.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'mTvLeaveMsg'", TextView.class);
            target.mEtRemark = finder.findRequiredViewAsType(source, R.id.et_leave_msg, "field 'mEtRemark'", EditText.class);
            target.mTvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_money_type, "field 'mTvAllMoney'", TextView.class);
            target.mTvBuyNow = finder.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
            target.mLlMingXi = finder.findRequiredViewAsType(source, R.id.ll_ming_xi, "field 'mLlMingXi'", LinearLayout.class);
            target.mIvArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        }


        @Override
        public void unbind() {
            T activity = this.activity;
            // A second unbind, or one without a bind, fails loudly here instead of silently
            // nulling fields of an activity that may already be rebound.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");

            // Each field bound in the constructor is nulled, in the same order, so that no view
            // stays reachable through the activity once the bindings are released.
            activity.mFlBack = null;
            activity.mTvTitle = null;
            activity.mFlRight = null;
            activity.mIvRight = null;
            activity.mLlMan = null;
            activity.mIvServer = null;
            activity.mTvServerName = null;
            activity.mTvServerAddress = null;
            activity.mIvCarIcon = null;
            activity.mTvCarName = null;
            activity.mTvCarServies = null;
            activity.mLlPlateLayout = null;
            activity.mRlNameLayout = null;
            activity.mRlPhoneLayout = null;
            activity.mLlDateLayout = null;
            activity.mLlAddressLayout = null;
            activity.mLlAddressLayout2 = null;
            activity.mLlPlate = null;
            activity.mTvProvince = null;
            activity.mEtPlate = null;
            activity.mEtRealName = null;
            activity.mEtPhone = null;
            activity.mTvDate = null;
            activity.mTvAddress = null;
            activity.mTvAddress2 = null;
            activity.mTvLeaveMsg = null;
            activity.mEtRemark = null;
            activity.mTvAllMoney = null;
            activity.mTvBuyNow = null;
            activity.mLlMingXi = null;
            activity.mIvArrow = null;

            // Cleared last, after every field, so that any later call is caught by the check
            // above.
            this.activity = null;
        }
    }
}
