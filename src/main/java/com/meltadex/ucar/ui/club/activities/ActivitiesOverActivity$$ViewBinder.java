package com.meltadex.ucar.ui.club.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class ActivitiesOverActivity$$ViewBinder<T extends ActivitiesOverActivity> implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new ViewsUnbinder<>(target, finder, source);
    }

    protected static class ViewsUnbinder<T extends ActivitiesOverActivity> implements Unbinder {
        protected T target;

        protected ViewsUnbinder(T target, b_2 finder, Object source) {
            this.target = target;
            target.mListView = finder.a(source, R.id.recycle_view, "field 'mListView'", ListView.class);
            target.mIvBack = finder.a(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
            target.mIvMoney = finder.a(source, R.id.iv_money, "field 'mIvMoney'", ImageView.class);
            target.mLlBottom = finder.a(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;
            target.mIvBack = null;
            target.mIvMoney = null;
            target.mLlBottom = null;

            this.target = null;
        }
    }
}
