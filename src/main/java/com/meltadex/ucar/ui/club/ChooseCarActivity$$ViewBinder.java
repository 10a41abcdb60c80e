package com.meltadex.ucar.ui.club;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;
import com.superrecycleview.superlibrary.sidebar.widget.SuperSideBar;

public class ChooseCarActivity$$ViewBinder<T extends ChooseCarActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends ChooseCarActivity> implements Unbinder {

        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.a(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mTvRight = finder.a(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            target.mRlLeft = finder.a(source, R.id.fl_left, "field 'mRlLeft'", FrameLayout.class);
            target.recyclerView = finder.a(source, R.id.super_recycle_view, "field 'recyclerView'", RecyclerView.class);
            target.superSideBar = finder.a(source, R.id.super_side_bar, "field 'superSideBar'", SuperSideBar.class);
            target.mTvSideBarHint = finder.a(source, R.id.super_tv_hint, "field 'mTvSideBarHint'", TextView.class);
            target.mRlRight = finder.a(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
            target.mTvCarBrand = finder.a(source, R.id.tv_car_brand, "field 'mTvCarBrand'", TextView.class);
            target.mLvCarBrand = finder.a(source, R.id.list_car_brand, "field 'mLvCarBrand'", MyListView.class);
        }
    }
}
