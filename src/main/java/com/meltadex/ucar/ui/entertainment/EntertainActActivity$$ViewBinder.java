package com.meltadex.ucar.ui.entertainment;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EntertainActActivity$$ViewBinder<T extends EntertainActActivity> implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends EntertainActActivity> implements Unbinder {
        protected T target;

        /**
         * The view fields are assigned as soon as the unbinder is constructed.
         */
        protected ViewUnbinder(T target, b_2 finder, Object source) {
            this.target = target;

            target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.a(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mTvRight = finder.a(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            target.mRecyclerView = finder.a(source, R.id.super_recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mTvRight = null;
            target.mRecyclerView = null;

            this.target = null;
        }
    }
}
