package com.meltadex.ucar.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

/**
 * Binds the pager and the six header and save views of LookActBigPhotoActivity by id. Each id must
 * exist in the layout that activity inflates.
 */
public class LookActBigPhotoActivity$$ViewBinder<T extends LookActBigPhotoActivity> implements c_2<T> {

    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target so the bindings stay tied to the one activity instance they were made for.
     */
    protected static class ActivityUnbinder<T extends LookActBigPhotoActivity> implements Unbinder {
        protected T target;

        protected ActivityUnbinder(T target, b_2 finder, Object source) {
            this.target = target;
            target.mViewPager = finder.a(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
            target.mIvAvatar = finder.a(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
            target.mTvName = finder.a(source, R.id.tv_name, "field 'mTvName'", TextView.class);
            target.mTvTime = finder.a(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mTvDesc = finder.a(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
            target.mLlHead = finder.a(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
            target.mTvSave = finder.a(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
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
