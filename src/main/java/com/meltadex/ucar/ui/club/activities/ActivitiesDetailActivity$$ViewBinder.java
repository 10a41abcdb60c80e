/*
 * Binds the views of the activity-detail layout onto the matching fields of an
 * ActivitiesDetailActivity, and clears them again. bind hands the work to ViewBinderUnbinder. Its
 * constructor looks up each view by resource id and casts it to the field's type. Its unbind nulls
 * the same fields, and it can succeed only once per binding.
 */
package com.meltadex.ucar.ui.club.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ActivitiesDetailActivity$$ViewBinder<T extends ActivitiesDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Returns the unbinder that owns this binding; the caller must keep it in order to clear the
    // fields later.
    return new ViewBinderUnbinder<>(target, finder, source);
  }

  protected static class ViewBinderUnbinder<T extends ActivitiesDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: Butter Knife's Finder throws if the id is missing from source or
     * the view has another type, and the quoted field name is what appears in that error message.
     */
    protected ViewBinderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
      target.mIvEdit = finder.findRequiredViewAsType(source, R.id.iv_act_edit, "field 'mIvEdit'", ImageView.class);
      target.mIvMoney = finder.findRequiredViewAsType(source, R.id.iv_money, "field 'mIvMoney'", ImageView.class);
      target.superRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'superRecyclerView'", SuperRecyclerView.class);
      target.mRlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'mRlBottom'", RelativeLayout.class);
      target.mLlAction = finder.findRequiredViewAsType(source, R.id.ll_act_action, "field 'mLlAction'", LinearLayout.class);
      target.mTvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
      target.mTvCEOVerify = finder.findRequiredViewAsType(source, R.id.tv_ceo_verify, "field 'mTvCEOVerify'", TextView.class);
      target.mLlActEvent = finder.findRequiredViewAsType(source, R.id.ll_act_event, "field 'mLlActEvent'", LinearLayout.class);
      target.mLlTimer = finder.findRequiredViewAsType(source, R.id.ll_timer, "field 'mLlTimer'", LinearLayout.class);
      target.mLlSignTime = finder.findRequiredViewAsType(source, R.id.ll_sign_time, "field 'mLlSignTime'", LinearLayout.class);
      target.mLlSignAction = finder.findRequiredViewAsType(source, R.id.ll_sign_action, "field 'mLlSignAction'", LinearLayout.class);
      target.mTvSignAction = finder.findRequiredViewAsType(source, R.id.tv_sign_action, "field 'mTvSignAction'", TextView.class);
      target.mLlData = finder.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
      target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
      target.mTvRefresh = finder.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBack = null;
      target.mIvEdit = null;
      target.mIvMoney = null;
      target.superRecyclerView = null;
      target.mRlBottom = null;
      target.mLlAction = null;
      target.mTvEdit = null;
      target.mTvCEOVerify = null;
      target.mLlActEvent = null;
      target.mLlTimer = null;
      target.mLlSignTime = null;
      target.mLlSignAction = null;
      target.mTvSignAction = null;
      target.mLlData = null;
      target.mLlNoData = null;
      target.mTvRefresh = null;

      // Dropping the target marks this binding as spent, which the check above relies on, and
      // stops the unbinder from holding the activity.
      this.target = null;
    }
  }
}
