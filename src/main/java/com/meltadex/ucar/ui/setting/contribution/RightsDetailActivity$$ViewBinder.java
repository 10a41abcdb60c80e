/*
 * Binds the title and list views of RightsDetailActivity and routes taps on the back frame to its
 * back method. bind returns a RightsBinding whose constructor fills the two fields and installs
 * the click listener. unbind nulls the fields, detaches that listener and drops the target.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.xlistview.XListView;

public class RightsDetailActivity$$ViewBinder<T extends RightsDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new RightsBinding<>(target, finder, source);
    }

    protected static class RightsBinding<T extends RightsDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can remove the listener installed on this view.
         */
        private View backView;

        /**
         * target is final because the anonymous click listener below captures it.
         */
        protected RightsBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", XListView.class);
            // fl_back is looked up only as a plain View, since it is used just as a click source
            // and never stored on the activity.
            backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            // Taps reach target.back() through ButterKnife's debouncing listener rather than
            // directly.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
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

            // Removing the listener stops the back view from keeping a path to the activity after
            // unbinding.
            backView.setOnClickListener(null);
            backView = null;

            // With the target gone, a later unbind call throws.
            this.target = null;
        }
    }
}
