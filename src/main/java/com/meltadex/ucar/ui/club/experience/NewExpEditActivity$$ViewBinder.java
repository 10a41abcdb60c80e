package com.meltadex.ucar.ui.club.experience;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class NewExpEditActivity$$ViewBinder<T extends NewExpEditActivity> implements c_2<T> {

    /**
     * Returns an unbinder that has already assigned the activity's bound views.
     */
    @Override public Unbinder a(b_2 finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends NewExpEditActivity> implements Unbinder {

        protected T target;

        protected ActivityUnbinder(T target, b_2 finder, Object source) {
            this.target = target;
            target.mLlAddLayout = finder.a(source, R.id.ll_add_layout, "field 'mLlAddLayout'", LinearLayout.class);
            target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlFinish = finder.a(source, R.id.fl_right, "field 'mFlFinish'", FrameLayout.class);
            target.mTvFinish = finder.a(source, R.id.tv_right, "field 'mTvFinish'", TextView.class);
            target.listView = finder.a(source, R.id.listView, "field 'listView'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLlAddLayout = null;
            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlFinish = null;
            target.mTvFinish = null;
            target.listView = null;

            this.target = null;
        }
    }
}
