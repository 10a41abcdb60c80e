/*
 * ButterKnife view binder for AtMemberActivity. bind creates a ViewUnbinder whose constructor
 * looks up the six title-bar and list views by id in the source and stores them in the activity's
 * fields. unbind later sets those fields back to null. Each lookup requires the view to exist with
 * the stated type, so these ids and classes must match the layout; a second unbind throws because
 * the target has already been cleared.
 */
package com.meltadex.ucar.ui.chat;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.xlistview.XListView;

public class AtMemberActivity$$ViewBinder<T extends AtMemberActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AtMemberActivity$$ViewBinder.ViewUnbinder(target, finder, source);
    }

    protected static class ViewUnbinder<T extends AtMemberActivity> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvBack = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvBack'", TextView.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlMore = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlMore'", FrameLayout.class);
            target.mTvMore = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvMore'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", XListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Setting target to null at the end of unbind is what makes a repeated call fail here
            // instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvBack = null;
            target.mTvTitle = null;
            target.mFlMore = null;
            target.mTvMore = null;
            target.mListView = null;

            this.target = null;
        }
    }
}
