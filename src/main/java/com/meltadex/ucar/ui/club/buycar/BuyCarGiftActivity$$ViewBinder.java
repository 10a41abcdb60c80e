/*
 * Binds the eight views of the gift-picking screen to BuyCarGiftActivity's fields and clears them
 * again. GiftUnbinder performs every lookup in its constructor, so the fields are ready when bind
 * returns, and its unbind may run only once, after which a further call throws.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

public class BuyCarGiftActivity$$ViewBinder<T extends BuyCarGiftActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new GiftUnbinder<>(target, finder, source);
  }

  protected static class GiftUnbinder<T extends BuyCarGiftActivity> implements Unbinder {
    protected T target;

    protected GiftUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is missing from source or the view has another
      // class, naming the quoted field in the message.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      // Two TagFlowLayouts are bound here: tf_layout goes to mTfChecked and default_tf_layout to
      // mTfDefault, so the ids and field names do not match one to one.
      target.mTfChecked = finder.findRequiredViewAsType(source, R.id.tf_layout, "field 'mTfChecked'", TagFlowLayout.class);
      target.mEtGift = finder.findRequiredViewAsType(source, R.id.et_gift, "field 'mEtGift'", EditText.class);
      target.mTvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
      target.mTfDefault = finder.findRequiredViewAsType(source, R.id.default_tf_layout, "field 'mTfDefault'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here rather than nulling
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mTvRight = null;
      target.mTfChecked = null;
      target.mEtGift = null;
      target.mTvSure = null;
      target.mTfDefault = null;

      // Dropping the target last arms the guard above for any later call.
      this.target = null;
    }
  }
}
