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
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends EngineerReplyActivity> implements Unbinder {
    protected T target;

    /**
     * Assigns all fields in the constructor, so they are set before initData uses them in
     * registerCloseDialogReceiver.
     */
    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.a(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.a(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.a(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mLlHead = finder.a(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
      target.mLlServer = finder.a(source, R.id.ll_server, "field 'mLlServer'", LinearLayout.class);
      target.mLlAppoint = finder.a(source, R.id.ll_appointment, "field 'mLlAppoint'", LinearLayout.class);
      target.superRecyclerView = finder.a(source, R.id.recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
      target.mLlComment = finder.a(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
      target.mFlImage = finder.a(source, R.id.fl_image, "field 'mFlImage'", FrameLayout.class);
      target.mEtComments = finder.a(source, R.id.et_comments, "field 'mEtComments'", EditText.class);
      target.mFlSend = finder.a(source, R.id.fl_send_comments, "field 'mFlSend'", FrameLayout.class);
      target.mRlEngineer = finder.a(source, R.id.rl_engineer, "field 'mRlEngineer'", RelativeLayout.class);
      target.mIvEngineer = finder.a(source, R.id.iv_engineer, "field 'mIvEngineer'", ImageView.class);
      target.mTvEngineer = finder.a(source, R.id.tv_engineer, "field 'mTvEngineer'", TextView.class);
    }
  }
}
