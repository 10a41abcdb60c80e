/*
 * Connects the report activity's view fields to the views in its layout, and later disconnects
 * them. bind creates an UnbinderImpl whose constructor looks up each view by resource id through
 * the Finder, checks it against the field's type and assigns it on the target. unbind nulls the
 * same fields and drops the target reference. Every lookup is a required one, so a missing id or a
 * view of the wrong type fails while binding rather than at first use. Each binding can be
 * released only once.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

public class AskReportDetailActivity$$ViewBinder<T extends AskReportDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen right away inside the constructor. The returned object is the handle the
    // caller keeps so it can release the views later.
    return new UnbinderImpl<>(target, finder, source);
  }

  protected static class UnbinderImpl<T extends AskReportDetailActivity> implements Unbinder {
    protected T target;

    protected UnbinderImpl(T target, Finder finder, Object source) {
      this.target = target;

      // The description string names the field, so a failed lookup can report which field it was
      // for. Each assignment is independent of the others, so their order does not matter.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mLlUserInfo = finder.findRequiredViewAsType(source, R.id.ll_user_infor, "field 'mLlUserInfo'", LinearLayout.class);
      target.mIvUserAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvUserAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mIvPhone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
      target.mTvKm = finder.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
      target.mTvAsk = finder.findRequiredViewAsType(source, R.id.tv_ask, "field 'mTvAsk'", TextView.class);
      target.mGvAsk = finder.findRequiredViewAsType(source, R.id.gv_image_ask, "field 'mGvAsk'", MyGridView.class);
      target.mTvAnswer = finder.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
      target.mGvAnswer = finder.findRequiredViewAsType(source, R.id.gv_image_answer, "field 'mGvAnswer'", MyGridView.class);
      target.mTvNeed = finder.findRequiredViewAsType(source, R.id.tv_need, "field 'mTvNeed'", TextView.class);
      target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.tg_flow, "field 'mFlowLayout'", TagFlowLayout.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_engineer_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvEngineerName = finder.findRequiredViewAsType(source, R.id.tv_engineer_name, "field 'mTvEngineerName'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mTvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first call to unbind ends by clearing target, so a second call on the same binding
      // lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mFlBack = null;
      target.mFlRight = null;
      target.mTvRight = null;
      target.mLlUserInfo = null;
      target.mIvUserAvatar = null;
      target.mTvName = null;
      target.mIvPhone = null;
      target.mTvCarName = null;
      target.mTvKm = null;
      target.mTvAsk = null;
      target.mGvAsk = null;
      target.mTvAnswer = null;
      target.mGvAnswer = null;
      target.mTvNeed = null;
      target.mFlowLayout = null;
      target.mIvAvatar = null;
      target.mTvEngineerName = null;
      target.mTvTime = null;
      target.mTvEdit = null;

      // Clearing the reference marks the binding as released and lets the activity be collected
      // without this object holding it.
      this.target = null;
    }
  }
}
