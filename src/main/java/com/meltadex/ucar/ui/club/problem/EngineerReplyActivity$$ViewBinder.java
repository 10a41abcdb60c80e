/*
 * Binds the activity's view fields to views looked up by resource id, and clears them again. bind
 * creates a ViewUnbinder whose constructor assigns every listed field through the Finder from the
 * given source. unbind nulls the same fields and then drops the target, so any later unbind call
 * throws.
 */
package com.meltadex.ucar.ui.club.problem;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EngineerReplyActivity$$ViewBinder<T extends EngineerReplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder holds the target, and the caller must keep it in order to release the
    // views later through unbind.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends EngineerReplyActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view is not of the given class.
      // The quoted string names the field in the error it raises, so a layout missing any of these
      // ids stops binding at once.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mLlHead = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
      target.mLlServer = finder.findRequiredViewAsType(source, R.id.ll_server, "field 'mLlServer'", LinearLayout.class);
      target.mLlAppoint = finder.findRequiredViewAsType(source, R.id.ll_appointment, "field 'mLlAppoint'", LinearLayout.class);
      target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
      target.mLlComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
      target.mFlImage = finder.findRequiredViewAsType(source, R.id.fl_image, "field 'mFlImage'", FrameLayout.class);
      target.mEtComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'mEtComments'", EditText.class);
      target.mFlSend = finder.findRequiredViewAsType(source, R.id.fl_send_comments, "field 'mFlSend'", FrameLayout.class);
      target.mRlEngineer = finder.findRequiredViewAsType(source, R.id.rl_engineer, "field 'mRlEngineer'", RelativeLayout.class);
      target.mIvEngineer = finder.findRequiredViewAsType(source, R.id.iv_engineer, "field 'mIvEngineer'", ImageView.class);
      target.mTvEngineer = finder.findRequiredViewAsType(source, R.id.tv_engineer, "field 'mTvEngineer'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an Unbinder that has already run, so unbind works only once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mTvRight = null;
      target.mLlHead = null;
      target.mLlServer = null;
      target.mLlAppoint = null;
      target.superRecyclerView = null;
      target.mLlComment = null;
      target.mFlImage = null;
      target.mEtComments = null;
      target.mFlSend = null;
      target.mRlEngineer = null;
      target.mIvEngineer = null;
      target.mTvEngineer = null;

      // Dropping the reference means this Unbinder no longer holds the activity, and it sets up
      // the null check above for any repeated call.
      this.target = null;
    }
  }
}
