/*
 * Binds the main activities screen's view fields to views in its inflated layout, and later clears
 * them. bind creates an unbinder whose constructor looks up each id on the source and assigns the
 * result to the matching field of the target. All fields are set once the constructor returns.
 * unbind sets the same fields to null and drops the target reference, so any later call to unbind
 * throws.
 */
package com.meltadex.ucar.ui.club.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;

/**
 * ButterKnife entry point for ActivitiesMainActivity and its subclasses. The type parameter lets
 * the generated code write the activity's package-private view fields directly.
 */
public class ActivitiesMainActivity$$ViewBinder<T extends ActivitiesMainActivity> implements ViewBinder<T> {
     @Override
     public Unbinder bind(Finder finder, T target, Object source) {
         // Binding happens eagerly inside the constructor. The returned Unbinder is the only
         // handle the caller has for releasing the views later.
         return new ActivitiesMainUnbinder(target, finder, source);
     }

     /**
      * Holds the target between bind and unbind. A null target is the marker that the bindings
      * were already cleared.
      */
     protected static class ActivitiesMainUnbinder<T extends ActivitiesMainActivity> implements Unbinder {
        protected T target;


        /**
         * Every lookup is required: a missing id or a view of another class makes
         * findRequiredViewAsType fail, and the description string names the field in that error.
         * The lookups run in order, so a failure leaves the fields assigned before it set and the
         * rest untouched.
         */
        protected ActivitiesMainUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // @BindView(R.id.iv_back)
            target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
            // @BindView(R.id.fl_back)
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            // @BindView(R.id.iv_bg)
            target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
            // @BindView(R.id.iv_avatar)
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
            // @BindView(R.id.tv_activity_theme)
            target.mTvTheme = finder.findRequiredViewAsType(source, R.id.tv_activity_theme, "field 'mTvTheme'", TextView.class);
            // @BindView(R.id.tv_activity_content)
            target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'mTvContent'", TextView.class);
            // @BindView(R.id.tv_activity_date)
            target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_activity_date, "field 'mTvDate'", TextView.class);
            // @BindView(R.id.tv_activity_sign_money)
            target.mTvSignMoney = finder.findRequiredViewAsType(source, R.id.tv_activity_sign_money, "field 'mTvSignMoney'", TextView.class);
            // @BindView(R.id.tv_activity_person_num)
            target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_activity_person_num, "field 'mTvNum'", TextView.class);
            // @BindView(R.id.tv_publish)
            target.mTvPublish = finder.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
            // @BindView(R.id.tv_status)
            target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
            // @BindView(R.id.recycle_view)
            target.mRecycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
            // @BindView(R.id.scroll_view)
            target.mScrollView1 = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView1'", ScrollView.class);
            // @BindView(R.id.ll_create_act)
            target.mLlCreate = finder.findRequiredViewAsType(source, R.id.ll_create_act, "field 'mLlCreate'", LinearLayout.class);
            // @BindView(R.id.ll_no_data)
            target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
            // @BindView(R.id.toolbar)
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
            // @BindView(R.id.tv_title)
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            // @BindView(R.id.refresh_layout)
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", HorizontalRefreshLayout.class);
        }

        @Override
        public void unbind() {
           // Reads the field into a local so the null check and the clearing below work on the
           // same reference.
           T target = this.target;
           // Makes unbind single-use: a second call finds the target already null and throws
           // instead of silently doing nothing.
           if (target == null) throw new IllegalStateException("Bindings already cleared.");

           // Nulls exactly the fields assigned in the constructor, so the activity holds no view
           // references after teardown. Any field added to the constructor needs a matching line
           // here.
           target.mIvBack = null;
           target.mFlBack = null;
           target.mIvBg = null;
           target.mIvAvatar = null;
           target.mTvTheme = null;
           target.mTvContent = null;
           target.mTvDate = null;
           target.mTvSignMoney = null;
           target.mTvNum = null;
           target.mTvPublish = null;
           target.mTvStatus = null;
           target.mRecycleView = null;
           target.mScrollView1 = null;
           target.mLlCreate = null;
           target.mLlNoData = null;
           target.mToolbar = null;
           target.mTvTitle = null;
           target.mRefreshLayout = null;

           // Clearing the target last is what arms the guard above for any later call.
           this.target = null;
        }
     }
}
