/*
 * Connects AddCarInsuranceActivity's six view fields to views in the given source by id, and
 * clears them again. The unbinder's constructor does every lookup at once, so the fields are
 * usable as soon as bind returns. unbind reverses this and may run only once.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class AddCarInsuranceActivity$$ViewBinder<T extends AddCarInsuranceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AddCarInsuranceActivityUnbinder<>(target, finder, source);
  }
  
  protected static class AddCarInsuranceActivityUnbinder<T extends AddCarInsuranceActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, and the quoted field description names the field in the error when
     * no view has that id. timePicker and companyPicker are taken as plain View with no type
     * check.
     */
    protected AddCarInsuranceActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.timePicker = finder.findRequiredView(source, R.id.time_picker, "field 'timePicker'");
      target.companyPicker = finder.findRequiredView(source, R.id.company_picker, "field 'companyPicker'");
      target.mEtMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
      target.mTvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Nulling the target reference at the end turns a second unbind call into an
      // IllegalStateException instead of a silent repeat.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.timePicker = null;
      target.companyPicker = null;
      target.mEtMoney = null;
      target.mTvNext = null;

      this.target = null;
    }
  }
}
