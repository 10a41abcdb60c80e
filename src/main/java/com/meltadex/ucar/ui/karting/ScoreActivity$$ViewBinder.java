/*
 * Looks up the eight views of a ScoreActivity by resource id, stores them in its fields, and
 * clears them again on unbind. bind creates an ActivityBinding, which does all lookups in its
 * constructor; the Unbinder it returns may be used once, because unbind nulls its target reference
 * and a second call throws IllegalStateException.
 */
package com.meltadex.ucar.ui.karting;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityBinding(target, finder, source);
    }

    protected static class ActivityBinding<T extends ScoreActivity> implements Unbinder {
        protected T target;

        protected ActivityBinding(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup throws if the id is not found in source or the view is not of the given
            // class; the quoted field name goes into that error message.
            target.mToolbar = finder.findRequiredViewAsType(source,R.id.toolbar, "field 'mToolbar'", Toolbar.class);
            target.mFlBack = finder.findRequiredViewAsType(source,R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source,R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTabLayout = finder.findRequiredViewAsType(source,R.id.com_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
            target.mListView = finder.findRequiredViewAsType(source,R.id.list_view, "field 'mListView'", ListView.class);
            target.mLlFoot = finder.findRequiredViewAsType(source,R.id.ll_foot, "field 'mLlFoot'", LinearLayout.class);
            target.mRlFoot = finder.findRequiredViewAsType(source,R.id.rl_foot, "field 'mRlFoot'", RelativeLayout.class);
            target.mTvFoot = finder.findRequiredViewAsType(source,R.id.tv_dev, "field 'mTvFoot'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mToolbar = null;
            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTabLayout = null;
            target.mListView = null;
            target.mLlFoot = null;
            target.mRlFoot = null;
            target.mTvFoot = null;

            // Dropping the target makes any later unbind hit the check above.
            this.target = null;
        }
    }
}
