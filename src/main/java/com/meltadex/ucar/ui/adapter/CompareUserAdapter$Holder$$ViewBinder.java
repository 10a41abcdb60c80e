/*
 * Binds the six view fields of a CompareUserAdapter.Holder from a source view, and nulls them
 * again on unbind. The constructor does every lookup, and each one is required, so bind either
 * returns with all fields set or fails. unbind works once, and a second call throws because the
 * target reference is already null. The ids must match the holder's @BindView annotations and the
 * item layout.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.CustomFontTextView;

public class CompareUserAdapter$Holder$$ViewBinder<T extends CompareUserAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CompareUserHolderUnbinder<>(target, finder, source);
  }

  protected static class CompareUserHolderUnbinder<T extends CompareUserAdapter.Holder> implements Unbinder {
    protected T target;

    protected CompareUserHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
      target.mTvBrand = finder.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
      // mTvMoney must be a CustomFontTextView in the layout, not just any TextView, or the typed
      // lookup fails.
      target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", CustomFontTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlItem = null;
      target.mIvAvatar = null;
      target.mIvGender = null;
      target.mTvUserName = null;
      target.mTvBrand = null;
      target.mTvMoney = null;

      this.target = null;
    }
  }
}
