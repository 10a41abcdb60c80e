/*
 * Binds the five views that ContributionDescriptionActivity needs and clears them again. bind
 * hands the finder, activity and source to a DescriptionBinding, whose constructor looks up each
 * id in the source and stores the view in the matching activity field. unbind nulls those same
 * fields and then its own target reference, so one binding can be released once only.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;

public class ContributionDescriptionActivity$$ViewBinder<T extends ContributionDescriptionActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new DescriptionBinding<>(target, finder, source);
    }

    protected static class DescriptionBinding<T extends ContributionDescriptionActivity> implements Unbinder {
        protected T target;

        protected DescriptionBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: if the id is absent or the view is of another type,
            // ButterKnife raises an error that cites the quoted field name, and binding stops at
            // that view.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mListView1 = finder.findRequiredViewAsType(source, R.id.list_1, "field 'mListView1'", MyListView.class);
            target.mListView2 = finder.findRequiredViewAsType(source, R.id.list_2, "field 'mListView2'", MyListView.class);
            target.mListView3 = finder.findRequiredViewAsType(source, R.id.list_3, "field 'mListView3'", MyListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails here instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mListView1 = null;
            target.mListView2 = null;
            target.mListView3 = null;

            // Dropping the target last is what makes any later unbind call hit the check above.
            this.target = null;
        }
    }
}
