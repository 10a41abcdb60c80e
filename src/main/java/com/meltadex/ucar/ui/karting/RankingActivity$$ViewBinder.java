/*
 * Wires the ranking screen's views into the fields of a RankingActivity and clears them again.
 * bind returns an InnerUnbinder whose constructor looks up each of the sixteen views by resource
 * id in the given source and assigns it to the matching field. unbind later sets those same fields
 * back to null and forgets the target. Binding must come first; calling unbind twice on one
 * unbinder throws.
 */
package com.meltadex.ucar.ui.karting;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Generic over RankingActivity subclasses so the bound fields can be assigned directly on the
 * target without casts.
 */
public class RankingActivity$$ViewBinder<T extends RankingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder bindFinder, T target, Object source) {
        // Every lookup runs inside the constructor, so by the time the unbinder is returned the
        // target's fields are populated.
        return new InnerUnbinder<>(target, bindFinder, source);
    }

    /**
     * Holds the target only so unbind can reach the same fields; a null target marks bindings
     * already released.
     */
    protected static class InnerUnbinder<T extends RankingActivity> implements Unbinder {
        protected T target;

        /**
         * Each required lookup fails with an exception if the id is absent from source or the view
         * is not of the requested class. The quoted field name is passed only so that failure
         * message can name the field.
         */
        protected InnerUnbinder(T target, Finder bindFinder, Object source) {
            this.target = target;
            target.mFlBack = bindFinder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = bindFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTabLayout = bindFinder.findRequiredViewAsType(source, R.id.com_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
            target.mLlMyself = bindFinder.findRequiredViewAsType(source, R.id.ll_myself, "field 'mLlMyself'", LinearLayout.class);
            target.mIvAvatar = bindFinder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
            target.mTvScore = bindFinder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
            target.mTvRate = bindFinder.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
            target.mTvTime = bindFinder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mLlVote = bindFinder.findRequiredViewAsType(source, R.id.ll_vote, "field 'mLlVote'", LinearLayout.class);
            target.mTvVoteCnt = bindFinder.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVoteCnt'", TextView.class);
            target.mIvVote = bindFinder.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);
            target.recycleView = bindFinder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SuperRecyclerView.class);
            target.mLlNoData = bindFinder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
            target.mLlData = bindFinder.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
            target.mRlFoot = bindFinder.findRequiredViewAsType(source, R.id.rl_foot, "field 'mRlFoot'", RelativeLayout.class);
            target.mTvFoot = bindFinder.findRequiredViewAsType(source, R.id.tv_dev, "field 'mTvFoot'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind on the same instance finds target null and throws rather than
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTabLayout = null;
            target.mLlMyself = null;
            target.mIvAvatar = null;
            target.mTvScore = null;
            target.mTvRate = null;
            target.mTvTime = null;
            target.mLlVote = null;
            target.mTvVoteCnt = null;
            target.mIvVote = null;
            target.recycleView = null;
            target.mLlNoData = null;
            target.mLlData = null;
            target.mRlFoot = null;
            target.mTvFoot = null;

            // Dropping the reference lets the activity be collected and arms the already-cleared
            // check above.
            this.target = null;
        }
    }
}
