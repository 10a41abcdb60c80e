/*
 * Binds the title and list views of ClubAnswerActivity and routes clicks on the back frame to its
 * back method, then undoes all of it on unbind. The unbinder keeps the clickable view so that it
 * can detach the listener later.
 */
package com.meltadex.ucar.ui.club.chatroom;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ClubAnswerActivity$$ViewBinder<T extends ClubAnswerActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ClubAnswerUnbinder<>(target, finder, source);
    }

    protected static class ClubAnswerUnbinder<T extends ClubAnswerActivity> implements Unbinder {
        protected T target;
        private View clickView;

        protected ClubAnswerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
            clickView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            // DebouncingOnClickListener ignores a click that follows too closely on one already
            // handled, so a double tap calls back only once.
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.back();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind after the target has been cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mListView = null;

            // Removing the listener stops the captured target from being called after unbinding,
            // since the view may outlive the binding.
            clickView.setOnClickListener(null);
            clickView = null;

            this.target = null;
        }
    }

}
