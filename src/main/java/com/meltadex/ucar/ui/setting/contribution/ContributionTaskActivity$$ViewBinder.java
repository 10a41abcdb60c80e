/*
 * Binds the back frame, title text and pinned-section list of ContributionTaskActivity, and nulls
 * them on unbind. bind returns a TaskBinding whose constructor finds each view by id and stores it
 * in the matching activity field.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.PinnedSectionListView;

public class ContributionTaskActivity$$ViewBinder<T extends ContributionTaskActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TaskBinding<>(target, finder, source);
    }

    protected static class TaskBinding<T extends ContributionTaskActivity> implements Unbinder {
        protected T target;

        protected TaskBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            // The list must be a PinnedSectionListView; a view of another type under this id makes
            // the required lookup fail.
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PinnedSectionListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A cleared target shows that unbind already ran, so calling it twice throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mListView = null;

            // Clearing the target last releases the activity and marks this binding as spent.
            this.target = null;
        }
    }
}
