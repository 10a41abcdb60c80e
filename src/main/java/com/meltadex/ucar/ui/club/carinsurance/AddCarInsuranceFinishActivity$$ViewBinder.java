package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

/**
 * Binds step two's six views by id. The TagFlowLayout is looked up as its own type, so a layout
 * using another class under tf_layout fails at bind time.
 */
public class AddCarInsuranceFinishActivity$$ViewBinder<T extends AddCarInsuranceFinishActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AddCarInsuranceFinishActivityUnbinder<>(target, finder, source);
  }
  
  protected static class AddCarInsuranceFinishActivityUnbinder<T extends AddCarInsuranceFinishActivity> implements Unbinder {
    protected T target;

    protected AddCarInsuranceFinishActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each description names the field in ButterKnife's error when an id is absent from
      // activity_add_insurance_finish.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mRlAdd = finder.findRequiredViewAsType(source, R.id.rl_add_tag, "field 'mRlAdd'", RelativeLayout.class);
      target.mTFLayout = finder.findRequiredViewAsType(source, R.id.tf_layout, "field 'mTFLayout'", TagFlowLayout.class);
      target.mEtGift = finder.findRequiredViewAsType(source, R.id.et_gift, "field 'mEtGift'", EditText.class);
      target.mTvFinish = finder.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mRlAdd = null;
      target.mTFLayout = null;
      target.mEtGift = null;
      target.mTvFinish = null;

      this.target = null;
    }
  }
}
