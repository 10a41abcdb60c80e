/*
 * Binds the views of the create-question screen into the activity's fields, and later clears them
 * again. bind returns an unbinder whose constructor looks up each required view by id in source,
 * casts it to the field's type and assigns it to the target. unbind sets the same fields to null
 * and forgets the target. The quoted field names describe the view in the error ButterKnife raises
 * when a required view is missing.
 */
package com.meltadex.ucar.ui.club.problem;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

public class CreateProblemActivity$$ViewBinder<T extends CreateProblemActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new ActivityUnbinder<>(target, finder, source);
	}

	protected static class ActivityUnbinder<T extends CreateProblemActivity> implements Unbinder {
		protected T target;

		protected ActivityUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			// Every lookup is required, so a layout that lacks any of these ids fails at bind time
			// instead of leaving a null field behind.
			target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
			target.mTvLeft = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
			target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
			target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
			target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
			target.mEtSubTitle = finder.findRequiredViewAsType(source, R.id.et_problem_subtitle, "field 'mEtSubTitle'", EditText.class);
			target.mGvPhoto = finder.findRequiredViewAsType(source, R.id.gv_photo, "field 'mGvPhoto'", MyGridView.class);
			target.mLlTag = finder.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
			target.mTvTag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
			target.mLlEngineer = finder.findRequiredViewAsType(source, R.id.ll_engineer, "field 'mLlEngineer'", LinearLayout.class);
			target.mTvEngineer = finder.findRequiredViewAsType(source, R.id.tv_engineer, "field 'mTvEngineer'", TextView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind call throws here, because the first call already dropped the target.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mFlBack = null;
			target.mTvLeft = null;
			target.mTvTitle = null;
			target.mFlRight = null;
			target.mTvRight = null;
			target.mEtSubTitle = null;
			target.mGvPhoto = null;
			target.mLlTag = null;
			target.mTvTag = null;
			target.mLlEngineer = null;
			target.mTvEngineer = null;

			// Dropping the target is what makes any later unbind call fail the check above.
			this.target = null;
		}
	}
}
