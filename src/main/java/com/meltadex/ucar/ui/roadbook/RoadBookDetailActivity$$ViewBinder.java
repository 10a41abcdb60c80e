/*
 * Connects RoadBookDetailActivity to its layout. The nested unbinder's constructor looks up each
 * required view by id, stores it in the matching activity field, and attaches debounced click
 * listeners that call tryListen, back and useRoadBook. unbind reverses this: it nulls the same
 * fields, detaches the three listeners and drops the activity reference, so each binding can be
 * cleared once.
 */
package com.meltadex.ucar.ui.roadbook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.likebutton.LikeButton;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;

/**
 * bind only constructs the unbinder; every lookup and listener assignment happens in that
 * constructor.
 */
public class RoadBookDetailActivity$$ViewBinder<T extends RoadBookDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder binderFinder, T target, Object source) {
        return new ActivityUnbinder<>(target, binderFinder, source);
    }

    /**
     * Holds the activity for the life of one binding; a null activity marks the binding as already
     * cleared.
     */
    protected static class ActivityUnbinder<T extends RoadBookDetailActivity> implements Unbinder {
        protected T activity;

        /**
         * The three click views are kept here rather than on the activity because unbind must
         * detach their listeners after the activity fields are gone; backView has no activity
         * field at all.
         */
        private View backView;

        private View tryListenView;

        private View useRoadBookView;

        protected ActivityUnbinder(final T activity, Finder binderFinder, Object source) {
            this.activity = activity;
            // findRequiredViewAsType fails when the id is missing from the layout or the view has
            // another type; the quoted text names the field in that failure message.
            activity.mRecyclerView = binderFinder.findRequiredViewAsType(source, R.id.recycle_view, "field \'mRecyclerView\'", RecyclerView.class);
            activity.mTvTitle = binderFinder.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
            activity.mapView = binderFinder.findRequiredViewAsType(source, R.id.map_view, "field \'mapView\'", MapView.class);
            activity.mTabLayout = binderFinder.findRequiredViewAsType(source, R.id.com_tab_layout, "field \'mTabLayout\'", CommonTabLayout.class);
            activity.mTvRoadTitle = binderFinder.findRequiredViewAsType(source, R.id.tv_road_book_title, "field \'mTvRoadTitle\'", TextView.class);
            activity.mTvMile = binderFinder.findRequiredViewAsType(source, R.id.tv_mileage, "field \'mTvMile\'", TextView.class);
            activity.mTvPointCnt = binderFinder.findRequiredViewAsType(source, R.id.tv_point_cnt, "field \'mTvPointCnt\'", TextView.class);
            activity.mTvDuration = binderFinder.findRequiredViewAsType(source, R.id.tv_duration, "field \'mTvDuration\'", TextView.class);
            activity.mTvSeason = binderFinder.findRequiredViewAsType(source, R.id.tv_season, "field \'mTvSeason\'", TextView.class);
            activity.mTvIntro = binderFinder.findRequiredViewAsType(source, R.id.tv_intro, "field \'mTvIntro\'", TextView.class);
            activity.mTvViewPointIntro = binderFinder.findRequiredViewAsType(source, R.id.tv_view_point_intro, "field \'mTvViewPointIntro\'", TextView.class);
            // One lookup serves both the mIvTryListen field and the tryListen handler, so the view
            // is cast separately before its listener is attached.
            View view = binderFinder.findRequiredView(source, R.id.iv_try_listen, "field \'mIvTryListen\' and method \'tryListen\'");
            activity.mIvTryListen = binderFinder.castView(view, R.id.iv_try_listen, "field \'mIvTryListen\'");
            tryListenView = view;
            // DebouncingOnClickListener filters out taps that arrive in quick succession before
            // calling into the activity.
            tryListenView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    activity.tryListen();
                }
            });
            activity.mGvAvatar = binderFinder.findRequiredViewAsType(source, R.id.gv_avatar, "field \'mGvAvatar\'", MyGridView.class);
            activity.mTvLikeCnt = binderFinder.findRequiredViewAsType(source, R.id.tv_like_cnt, "field \'mTvLikeCnt\'", TextView.class);
            activity.mBtnLike = binderFinder.findRequiredViewAsType(source, R.id.btn_like, "field \'mBtnLike\'", LikeButton.class);
            // fl_back and tv_action are bound only for their click methods, so they are fetched as
            // plain Views with no cast and no activity field.
            view = binderFinder.findRequiredView(source, R.id.fl_back, "method \'back\'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    activity.back();
                }
            });
            view = binderFinder.findRequiredView(source, R.id.tv_action, "method \'useRoadBook\'");
            useRoadBookView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    activity.useRoadBook();
                }
            });
        }

        @Override
        public void unbind() {
            T activity = this.activity;
            // A second unbind reaches this check, because the last step of the first one sets
            // activity to null.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");

            activity.mRecyclerView = null;
            activity.mTvTitle = null;
            activity.mapView = null;
            activity.mTabLayout = null;
            activity.mTvRoadTitle = null;
            activity.mTvMile = null;
            activity.mTvPointCnt = null;
            activity.mTvDuration = null;
            activity.mTvSeason = null;
            activity.mTvIntro = null;
            activity.mTvViewPointIntro = null;
            activity.mIvTryListen = null;
            activity.mGvAvatar = null;
            activity.mTvLikeCnt = null;
            activity.mBtnLike = null;

            // Listeners are removed before the view references are dropped, so the views stop
            // holding listeners that capture the activity.
            tryListenView.setOnClickListener(null);
            tryListenView = null;
            backView.setOnClickListener(null);
            backView = null;
            useRoadBookView.setOnClickListener(null);
            useRoadBookView = null;

            this.activity = null;
        }
    }
}
