/*
 * Binds the views of the car-insurance compare activity for ButterKnife. bind passes the finder,
 * target and source to an unbinder, whose constructor assigns each annotated field of the target
 * and wires one click view; unbind undoes that. The binder holds no state of its own, and all
 * per-binding state lives in the unbinder. So bind must run before the target touches its view
 * fields, and unbind may run only once.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.expandablelayout.ExpandableLayout;

public class CompleteCompareOneActivity$$ViewBinder<T extends CompleteCompareOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A new unbinder is made on each call, so every bind returns its own handle; the caller keeps
    // it and calls unbind once when the views go away.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends CompleteCompareOneActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener, since the target has no field for this
     * view.
     */
    private View showTipsView;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup uses the required variant, so a layout missing any of these ids fails the
      // bind at once, naming the quoted field in the message, instead of leaving a null field
      // behind.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mIvCar = finder.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", ImageView.class);
      target.mTvSeries = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvSeries'", TextView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
      target.mTvCarPlate = finder.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTvCarPlate'", TextView.class);
      target.mEtPlate = finder.findRequiredViewAsType(source, R.id.et_plate, "field 'mEtPlate'", EditText.class);
      target.mEtOwnerName = finder.findRequiredViewAsType(source, R.id.et_owner_name, "field 'mEtOwnerName'", EditText.class);
      target.mTgb = finder.findRequiredViewAsType(source, R.id.switch_btn, "field 'mTgb'", ToggleButton.class);
      target.mCheckBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
      target.mExLayout = finder.findRequiredViewAsType(source, R.id.ex_layout, "field 'mExLayout'", ExpandableLayout.class);
      target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
      target.mTvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
      target.mLlTake = finder.findRequiredViewAsType(source, R.id.ll_take_photo, "field 'mLlTake'", LinearLayout.class);
      target.mLlReTake = finder.findRequiredViewAsType(source, R.id.ll_re_take, "field 'mLlReTake'", LinearLayout.class);
      target.mIvDocument = finder.findRequiredViewAsType(source, R.id.iv_document, "field 'mIvDocument'", ImageView.class);
      target.mLlDocInfo = finder.findRequiredViewAsType(source, R.id.ll_document_info, "field 'mLlDocInfo'", LinearLayout.class);
      // Found as a plain View because only its click is used. The debouncing listener drops repeat
      // taps that arrive before the first is handled and forwards the click to showTipToast on the
      // final target parameter.
      showTipsView = finder.findRequiredView(source, R.id.tv_show_tips, "method 'showTipToast'");
      showTipsView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showTipToast();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end, so a second unbind reaches this check and throws instead
      // of touching fields of a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mFlBack = null;
      target.mIvCar = null;
      target.mTvSeries = null;
      target.mTvCarName = null;
      target.mTvCarPlate = null;
      target.mEtPlate = null;
      target.mEtOwnerName = null;
      target.mTgb = null;
      target.mCheckBox = null;
      target.mExLayout = null;
      target.mTvDate = null;
      target.mTvNext = null;
      target.mLlTake = null;
      target.mLlReTake = null;
      target.mIvDocument = null;
      target.mLlDocInfo = null;

      // Removing the listener drops the anonymous class, which holds the target through the
      // captured constructor parameter.
      showTipsView.setOnClickListener(null);
      showTipsView = null;

      this.target = null;
    }
  }
}
