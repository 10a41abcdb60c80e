package com.meltadex.ucar.ui.setting.contribution;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.xlistview.XListView;

/**
 * Binder for RightsDetailActivity that fills its two fields and wires the back click.
 */
public class RightsDetailActivity$$ViewBinder<T extends RightsDetailActivity> implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new RightsBinding<>(target, finder, source);
    }

    protected static class RightsBinding<T extends RightsDetailActivity> implements Unbinder {
        protected T target;

        private View backView;

        /**
         * target is final so the anonymous click listener can call back() on it.
         */
        protected RightsBinding(final T target, b_2 finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mListView = finder.a(source, R.id.list_view, "field 'mListView'", XListView.class);
            backView = finder.a(source, R.id.fl_back, "method 'back'");
            backView.setOnClickListener(new a_2() {
                @Override
                public void a(View view) {
                    target.back();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mListView = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
