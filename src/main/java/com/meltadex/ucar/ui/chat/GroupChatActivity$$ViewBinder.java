package com.meltadex.ucar.ui.chat;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class GroupChatActivity$$ViewBinder<T extends GroupChatActivity> implements c_2<T> {
    @Override
    public Unbinder a(final b_2 finder, final T target, Object source) {

        return new ActivityUnbinder<T>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends GroupChatActivity> implements Unbinder {
        protected T target;

        /**
         * Assigns each annotated view field of the target from its layout id. A field renamed or
         * retyped in the activity must change here too.
         */
        protected ActivityUnbinder(T target, b_2 finder, Object source) {
            this.target = target;

            target.mFlBack = finder.a(source,
                    R.id.fl_back, "field 'mFlBack'", FrameLayout.class);

            target.mTvTitle = finder.a(source,
                    R.id.tv_title, "field 'mTvTitle'", TextView.class);

            target.mFlRight = finder.a(source,
                    R.id.fl_right, "field 'mFlRight'", FrameLayout.class);

            target.mFlShop = finder.a(source,
                    R.id.fl_shop, "field 'mFlShop'", FrameLayout.class);

            target.mIvRight = finder.a(source,
                    R.id.iv_right, "field 'mIvRight'", ImageView.class);

            target.listView = finder.a(source,
                    R.id.list, "field 'listView'", ListView.class);

            target.mRecycleView = finder.a(source,
                    R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mFlShop = null;
            target.mIvRight = null;
            target.listView = null;
            target.mRecycleView = null;

            this.target = null;
        }
    }
}
