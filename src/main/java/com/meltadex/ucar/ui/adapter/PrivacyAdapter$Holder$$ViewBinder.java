/*
 * Connects a PrivacyAdapter.Holder to the icon, type text, content text and check mark of a
 * privacy-option row through ButterKnife's ViewBinder contract. The unbinder assigns all four
 * fields in its constructor. unbind clears only the holder reference and refuses a second call.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class PrivacyAdapter$Holder$$ViewBinder<T extends PrivacyAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PrivacyHolderUnbinder<>(target, finder, source);
  }

  protected static class PrivacyHolderUnbinder<T extends PrivacyAdapter.Holder> implements Unbinder {
    protected T target;

    protected PrivacyHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is absent from the row or has the wrong view class. The
      // message names the field.
      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_privacy_icon, "field 'mIvIcon'", ImageView.class);
      target.mTvType = finder.findRequiredViewAsType(source, R.id.tv_privacy_type, "field 'mTvType'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'mTvContent'", TextView.class);
      target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    }

    @Override public void unbind() {
      // An unbind after the first finds no target and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target = null;
    }
  }
}
