/*
 * Binds SearchClubDialog to its input field, cancel and search areas, title and confirm label.
 * bind builds a Binding whose constructor resolves each id in source as a required view of the
 * declared class and stores it. unbind nulls all five fields and the target.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class SearchClubDialog$$ViewBinder<T extends SearchClubDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends SearchClubDialog> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;
            target.mEtClubNum = finder.findRequiredViewAsType(source, R.id.et_club_number, "field 'mEtClubNum'", EditText.class);
            target.mRlCancel = finder.findRequiredViewAsType(source, R.id.rl_cancel, "field 'mRlCancel'", RelativeLayout.class);
            target.mRlSearch = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Once target is cleared, further unbind calls throw IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mEtClubNum = null;
            target.mRlCancel = null;
            target.mRlSearch = null;
            target.mTvTitle = null;
            target.mTvSure = null;

            this.target = null;
        }
    }
}
