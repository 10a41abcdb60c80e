/*
 * Implements the ButterKnife ViewBinder for UserFriendsAdapter.Holder. bind creates a
 * FriendsHolderUnbinder whose constructor looks up the eleven holder views by id as required views
 * and casts each to its declared type. unbind sets all eleven fields, and the stored target, to
 * null. A holder field added later needs both a lookup in the constructor and a clear in unbind.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class UserFriendsAdapter$Holder$$ViewBinder<T extends UserFriendsAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        return new FriendsHolderUnbinder<>(target, finder, source);
    }

    protected static class FriendsHolderUnbinder<T extends UserFriendsAdapter.Holder> implements Unbinder {
        protected T target;

        protected FriendsHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            this.target = target;
            // Each description string names the Holder field it fills, so renaming a Holder field
            // means changing its string here too.
            target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_user_friends_icon, "field 'mIvIcon'", ImageView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvName'", TextView.class);
            target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mLlInfor = finder.findRequiredViewAsType(source, R.id.ll_user_infor, "field 'mLlInfor'", LinearLayout.class);
            target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvAge'", TextView.class);
            target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'mIvGender'", ImageView.class);
            target.mIvTips = finder.findRequiredViewAsType(source, R.id.iv_car_tips, "field 'mIvTips'", ImageView.class);
            target.mTvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
            target.mTvVip = finder.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'mTvVip'", TextView.class);
            target.mIvLevel = finder.findRequiredViewAsType(source, R.id.iv_user_level, "field 'mIvLevel'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind twice throws, because target is cleared at the end of the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Every field assigned in the constructor is cleared here, so the holder keeps no
            // views after unbind.
            target.mIvIcon = null;
            target.mTvName = null;
            target.mTvDistance = null;
            target.mTvTime = null;
            target.mLlInfor = null;
            target.mTvAge = null;
            target.mIvGender = null;
            target.mIvTips = null;
            target.mTvRemark = null;
            target.mTvVip = null;
            target.mIvLevel = null;

            this.target = null;
        }
    }
}
