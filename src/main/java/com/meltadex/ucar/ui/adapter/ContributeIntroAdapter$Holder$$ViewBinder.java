package com.meltadex.ucar.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class ContributeIntroAdapter$Holder$$ViewBinder<T extends ContributeIntroAdapter.Holder> implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new ContributeIntroHolderUnbinder<>(target, finder, source);
    }

    protected static class ContributeIntroHolderUnbinder<T extends ContributeIntroAdapter.Holder> implements Unbinder {
        protected T target;

        protected ContributeIntroHolderUnbinder(T target, b_2 finder, Object source) {
            this.target = target;
            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvSubTitle = finder.a(source, R.id.tv_subtitle, "field 'mTvSubTitle'", TextView.class);
            target.mViewLine = finder.a(source, R.id.view_line, "field 'mViewLine'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mTvSubTitle = null;
            target.mViewLine = null;

            this.target = null;
        }
    }
}
