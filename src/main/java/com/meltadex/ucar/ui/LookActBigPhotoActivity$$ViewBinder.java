/*
 * Wires LookActBigPhotoActivity's views for ButterKnife. bind hands the target and view source to
 * ActivityUnbinder, whose constructor looks up seven required views by id and stores each in the
 * activity's matching field. unbind nulls the same fields and drops the target, so each unbinder
 * can be used only once.
 */
package com.meltadex.ucar.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class LookActBigPhotoActivity$$ViewBinder<T extends LookActBigPhotoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends LookActBigPhotoActivity> implements Unbinder {
        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws, naming the quoted field, if source lacks the id or
            // holds a view of another class there, so the layout must contain all seven ids.
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
            target.mLlHead = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
            target.mTvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag: after the first unbind it is null, so a second
            // call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mViewPager = null;
            target.mIvAvatar = null;
            target.mTvName = null;
            target.mTvTime = null;
            target.mTvDesc = null;
            target.mLlHead = null;
            target.mTvSave = null;

            this.target = null;
        }
    }
}
