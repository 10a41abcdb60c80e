/*
 * Connects InsuranceDetailActivity's view fields and its back handler to the inflated layout
 * through ButterKnife's ViewBinder contract. bind creates a BoundViews, whose constructor looks up
 * each view by id, stores it on the target, and wires the back view to call target.back(). The
 * Unbinder it returns reverses all of this and can be used only once.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class InsuranceDetailActivity$$ViewBinder<T extends InsuranceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InsuranceDetailActivity$$ViewBinder.BoundViews<>(target, finder, source);
  }

  protected static class BoundViews<T extends InsuranceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener, because the back view has no field on the
     * activity.
     */
    private View backView;

    protected BoundViews(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType lookup throws, naming the quoted field, if the id is absent
      // from the layout or the view has another type. The layout must therefore contain all twelve
      // of these views plus fl_back.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
      target.mLlProject1 = finder.findRequiredViewAsType(source, R.id.ll_project_1, "field 'mLlProject1'", LinearLayout.class);
      target.mLlProject2 = finder.findRequiredViewAsType(source, R.id.ll_project_2, "field 'mLlProject2'", LinearLayout.class);
      target.mLlProject3 = finder.findRequiredViewAsType(source, R.id.ll_project_3, "field 'mLlProject3'", LinearLayout.class);
      target.mLlProject4 = finder.findRequiredViewAsType(source, R.id.ll_project_4, "field 'mLlProject4'", LinearLayout.class);
      target.mTvAdvise = finder.findRequiredViewAsType(source, R.id.tv_advise, "field 'mTvAdvise'", TextView.class);
      target.mTvInsYear = finder.findRequiredViewAsType(source, R.id.tv_insurance_year, "field 'mTvInsYear'", TextView.class);
      target.mTvInsMoney = finder.findRequiredViewAsType(source, R.id.tv_insurance_money, "field 'mTvInsMoney'", TextView.class);
      target.mTvInsCompany = finder.findRequiredViewAsType(source, R.id.tv_insurance_company, "field 'mTvInsCompany'", TextView.class);
      view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView = view;
      // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to doClick,
      // so one burst of taps does not run back() several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each BoundViews can be unbound
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mIvAvatar = null;
      target.mTvUserName = null;
      target.mTvCarName = null;
      target.mLlProject1 = null;
      target.mLlProject2 = null;
      target.mLlProject3 = null;
      target.mLlProject4 = null;
      target.mTvAdvise = null;
      target.mTvInsYear = null;
      target.mTvInsMoney = null;
      target.mTvInsCompany = null;

      // Removing the listener drops the anonymous listener's hold on target, which it captured in
      // the constructor.
      backView.setOnClickListener(null);
      backView = null;

      // Clearing target last is what marks these bindings as released for the null check above.
      this.target = null;
    }
  }
}
