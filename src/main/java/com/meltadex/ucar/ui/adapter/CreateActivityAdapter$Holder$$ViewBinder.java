/*
 * Binds the thirteen view fields of a CreateActivityAdapter.Holder to views looked up by id in a
 * source object, and later clears them again. bind passes the work to HolderUnbinder, whose
 * constructor does every lookup at once and keeps the target so that unbind can null the same
 * fields. Each binding can be released only once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.SwipeLinearLayout;

public class CreateActivityAdapter$Holder$$ViewBinder<T extends CreateActivityAdapter.Holder> implements ViewBinder<T> {
  /**
   * Creating the unbinder is what fills the target's fields, so the returned object is needed only
   * to release them later.
   */
  @Override
  public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    return new CreateActivityAdapter$Holder$$ViewBinder.HolderUnbinder(target, finder, source);
  }

  protected static class HolderUnbinder<T extends CreateActivityAdapter.Holder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required. If an id is missing from the source, the Finder fails with the
     * quoted field description instead of leaving the field null.
     */
    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeLayout'", SwipeLinearLayout.class);
      target.mTvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
      target.mIvAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
      target.mEtStepName = finder.findRequiredViewAsType(source, R.id.et_step_name, "field 'mEtStepName'", EditText.class);
      target.mLlTime = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mLlAddress = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
      target.mLlLocation = finder.findRequiredViewAsType(source, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
      // mViewLine is declared as a plain View, so no cast type is passed for it.
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      // et_address is cast to TextView, which matches the declared type of the Holder field.
      target.mEtAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", TextView.class);
      target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_activities_content, "field 'mEtContent'", EditText.class);
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding is released at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSwipeLayout = null;
      target.mTvDelete = null;
      target.mIvAdd = null;
      target.mEtStepName = null;
      target.mLlTime = null;
      target.mTvTime = null;
      target.mLlAddress = null;
      target.mTvAddress = null;
      target.mLlLocation = null;
      target.mViewLine = null;
      target.mEtAddress = null;
      target.mEtContent = null;
      target.mIvPhoto = null;

      // Dropping the reference marks this binding as cleared for the check above.
      this.target = null;
    }
  }
}
