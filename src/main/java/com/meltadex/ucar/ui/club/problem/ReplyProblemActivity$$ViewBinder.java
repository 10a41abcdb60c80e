/*
 * Binds the six view fields of ReplyProblemActivity (title bar, answer box and photo grid) to
 * views found by id in the given source, and nulls them on unbind. bind does all lookups at once
 * in the InnerUnbinder constructor, which keeps the target for unbind. unbind throws if it is
 * called a second time, because the first call clears the stored target.
 */
package com.meltadex.ucar.ui.club.problem;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

public class ReplyProblemActivity$$ViewBinder<T extends ReplyProblemActivity>
implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder paramFinder, T paramTarget, Object paramSource) {
        return new InnerUnbinder<>(paramTarget, paramFinder, paramSource);
    }
    
    protected static class InnerUnbinder <T extends ReplyProblemActivity>
    implements Unbinder {
        protected T target;
        
        protected InnerUnbinder(T paramTarget, Finder paramFinder, Object paramSource) {
            target = paramTarget;
            // Each lookup is required, and the string names the field in the error raised when a
            // view is missing or has the wrong type. Here mTvRight is looked up by tv_right and
            // mTvTitle by tv_title.
            paramTarget.mFlBack = paramFinder.findRequiredViewAsType(paramSource, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            paramTarget.mFlRight = paramFinder.findRequiredViewAsType(paramSource, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            paramTarget.mTvRight = paramFinder.findRequiredViewAsType(paramSource, R.id.tv_right, "field 'mTvRight'", TextView.class);
            paramTarget.mTvTitle = paramFinder.findRequiredViewAsType(paramSource, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            paramTarget.mEtAnswer = paramFinder.findRequiredViewAsType(paramSource, R.id.et_answer, "field 'mEtAnswer'", EditText.class);
            paramTarget.mGvPhoto = paramFinder.findRequiredViewAsType(paramSource, R.id.gv_res, "field 'mGvPhoto'", MyGridView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means the bindings were already cleared by an earlier unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mFlRight = null;
            target.mTvRight = null;
            target.mTvTitle = null;
            target.mEtAnswer = null;
            target.mGvPhoto = null;

            // Clearing the target releases the activity and makes any further unbind call fail.
            this.target = null;
        }
    }
}
