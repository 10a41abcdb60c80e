/*
 * Binds the views of the buy-car finish screen to BuyCarFinishActivity's fields and releases them
 * again. bind builds an ActivityUnbinder whose constructor does every lookup, so all ten fields
 * are set as soon as bind returns. The returned Unbinder is the only handle for clearing them, and
 * the calls must come in the order bind then unbind, with unbind working once.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

public class BuyCarFinishActivity$$ViewBinder<T extends BuyCarFinishActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class ActivityUnbinder<T extends BuyCarFinishActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent
      // from source or the view is not of the given class; the quoted field name appears in that
      // error message.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mLlAddress = finder.findRequiredViewAsType(source, R.id.ll_buy_address, "field 'mLlAddress'", LinearLayout.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_buy_address, "field 'mTvAddress'", TextView.class);
      target.mLlGift = finder.findRequiredViewAsType(source, R.id.ll_buy_gift, "field 'mLlGift'", LinearLayout.class);
      target.mTvGift = finder.findRequiredViewAsType(source, R.id.tv_buy_gift, "field 'mTvGift'", TextView.class);
      target.mTfLayout = finder.findRequiredViewAsType(source, R.id.tf_layout, "field 'mTfLayout'", TagFlowLayout.class);
      target.mEtAdvise = finder.findRequiredViewAsType(source, R.id.et_buy_advise, "field 'mEtAdvise'", EditText.class);
      target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvCount'", TextView.class);
      target.mTvFinish = finder.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already dropped and throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mLlAddress = null;
      target.mTvAddress = null;
      target.mLlGift = null;
      target.mTvGift = null;
      target.mTfLayout = null;
      target.mEtAdvise = null;
      target.mTvCount = null;
      target.mTvFinish = null;

      // Dropping the target after the fields are nulled is what makes any later unbind call fail
      // at the guard above.
      this.target = null;
    }
  }
}
