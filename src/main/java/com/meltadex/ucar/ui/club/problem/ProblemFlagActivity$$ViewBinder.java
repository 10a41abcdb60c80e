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
       * All five fields are assigned inside this constructor, so they are set as soon as bind
       * returns.
       */
      protected InnerUnbinder(T paramTarget, Finder paramFinder, Object paramSource) {
          target = paramTarget;
          paramTarget.mFlBack = paramFinder.a(paramSource, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
          paramTarget.mTvTitle = paramFinder.a(paramSource, R.id.tv_title, "field 'mTvTitle'", TextView.class);
          paramTarget.mFlRight = paramFinder.a(paramSource, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
          paramTarget.mTvRight = paramFinder.a(paramSource, R.id.tv_right, "field 'mTvRight'", TextView.class);
          paramTarget.mTfLayout = paramFinder.a(paramSource, R.id.tf_layout, "field 'mTfLayout'", TagFlowLayout.class);
        }
  }
}
