/*
 * Binds the five view fields of ProblemFlagActivity to views looked up by id in the given source,
 * and clears them again later. bind does every lookup at once in the InnerUnbinder constructor.
 * That unbinder keeps the target so unbind can null the same five fields. Because unbind also
 * drops the target reference, a second unbind call throws.
 */
package com.meltadex.ucar.ui.club.problem;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

public class ProblemFlagActivity$$ViewBinder<T extends ProblemFlagActivity>
implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder paramFinder, T paramTarget, Object paramSource) {
        return new InnerUnbinder<>(paramTarget, paramFinder, paramSource);
  }
    
  protected static class InnerUnbinder <T extends ProblemFlagActivity>
  implements Unbinder {
      protected T target;
      
      /**
       * Each lookup is required: the string names the field for the error raised when the view is
       * missing or has the wrong type.
       */
      protected InnerUnbinder(T paramTarget, Finder paramFinder, Object paramSource) {
          target = paramTarget;
          paramTarget.mFlBack = paramFinder.findRequiredViewAsType(paramSource, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
          paramTarget.mTvTitle = paramFinder.findRequiredViewAsType(paramSource, R.id.tv_title, "field 'mTvTitle'", TextView.class);
          paramTarget.mFlRight = paramFinder.findRequiredViewAsType(paramSource, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
          paramTarget.mTvRight = paramFinder.findRequiredViewAsType(paramSource, R.id.tv_right, "field 'mTvRight'", TextView.class);
          paramTarget.mTfLayout = paramFinder.findRequiredViewAsType(paramSource, R.id.tf_layout, "field 'mTfLayout'", TagFlowLayout.class);
        }

      @Override
      public void unbind() {
          T target = this.target;
          // A null target means unbind already ran once.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.mFlBack = null;
          target.mTvTitle = null;
          target.mFlRight = null;
          target.mTvRight = null;
          target.mTfLayout = null;

          // Dropping the target marks these bindings as cleared and releases the activity.
          this.target = null;
      }
  }
}
