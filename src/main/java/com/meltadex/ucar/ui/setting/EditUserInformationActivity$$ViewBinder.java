package com.meltadex.ucar.ui.setting;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class EditUserInformationActivity$$ViewBinder<T extends EditUserInformationActivity> implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new EditUserInformationActivity$$ViewBinder.EditUserInformationViews<>(target, finder, source);
    }

    protected static class EditUserInformationViews<T extends EditUserInformationActivity> implements Unbinder {
        protected T target;

        /**
         * All five fields are set here, before initData reads the intent and attaches the
         * listeners.
         */
        protected EditUserInformationViews(final T target, b_2 finder, Object source) {
            this.target = target;

            target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvCommit = finder.a(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
            target.mEtNick = finder.a(source, R.id.et_nick_name, "field 'mEtNick'", EditText.class);
            target.mTvTip = finder.a(source, R.id.tv_tips, "field 'mTvTip'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTvCommit = null;
            target.mEtNick = null;
            target.mTvTip = null;

            this.target = null;
        }
    }
}
