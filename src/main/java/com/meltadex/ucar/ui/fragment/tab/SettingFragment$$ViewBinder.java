package com.meltadex.ucar.ui.fragment.tab;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

/**
 * Fills every bound field of SettingFragment from the given source, one lookup per view id.
 */
@SuppressWarnings("all")
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements c_2<T> {

    @Override
    public Unbinder a(final b_2 finder, final T target, Object source) {
        // Binding happens entirely in the unbinder's constructor, so the returned object already
        // holds a fully bound target.
        return new SettingFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * The bound type extends SettingFragment, so subclasses reuse these assignments.
     */
    protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
        protected T target;


        protected InnerUnbinder(T target, b_2 finder, Object source) {
            this.target = target;

            // Fields are assigned directly, so they must stay non-private in SettingFragment, and
            // this class must stay in the same package. Each id must exist in the bound layout
            // with a view of the stated class.
            target.mFlSetting = finder.a(source, R.id.fl_setting, "field 'mFlSetting'", FrameLayout.class);
            target.mTvUnRead = finder.a(source, R.id.tv_un_read, "field 'mTvUnRead'", TextView.class);
            target.mTvUserName = finder.a(source, R.id.tv_name, "field 'mTvUserName'", TextView.class);
            target.mRlAvatar = finder.a(source, R.id.cv_avatar, "field 'mRlAvatar'", RelativeLayout.class);
            target.mIvUserIcon = finder.a(source, R.id.iv_avatar, "field 'mIvUserIcon'", ImageView.class);
            target.mIvGender = finder.a(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
            target.mLlMember = finder.a(source, R.id.ll_club_member, "field 'mLlMember'", LinearLayout.class);
            target.mLlAsk = finder.a(source, R.id.ll_ask_answer, "field 'mLlAsk'", LinearLayout.class);
            target.mLlContribution = finder.a(source, R.id.ll_contribution, "field 'mLlContribution'", LinearLayout.class);
            target.mLlCoupon = finder.a(source, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
            target.mLlKarting = finder.a(source, R.id.ll_karting, "field 'mLlKarting'", LinearLayout.class);
            target.mLlMyAct = finder.a(source, R.id.ll_activity, "field 'mLlMyAct'", LinearLayout.class);
            target.mLlMyCar = finder.a(source, R.id.ll_my_car, "field 'mLlMyCar'", LinearLayout.class);
            target.mLlWallet = finder.a(source, R.id.ll_wallet, "field 'mLlWallet'", LinearLayout.class);
            target.mLlOrder = finder.a(source, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
            target.mIvLevel = finder.a(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
            target.mTvLevel = finder.a(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
            target.mLlMyAsk = finder.a(source, R.id.ll_my_ask, "field 'mLlMyAsk'", LinearLayout.class);
            target.mLlArrived = finder.a(source, R.id.ll_arrived, "field 'mLlArrived'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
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

            this.target = null;
        }
    }
}
