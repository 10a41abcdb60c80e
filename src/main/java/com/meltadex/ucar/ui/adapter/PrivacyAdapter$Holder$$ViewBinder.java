package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

/**
 * Binder for PrivacyAdapter.Holder. a() returns an unbinder that assigns the icon, type, content
 * and check views.
 */
public class PrivacyAdapter$Holder$$ViewBinder<T extends PrivacyAdapter.Holder> implements c_2<T> {
  @Override public Unbinder a(final b_2 finder, final T target, Object source) {
    return new PrivacyHolderUnbinder<>(target, finder, source);
  }

  protected static class PrivacyHolderUnbinder<T extends PrivacyAdapter.Holder> implements Unbinder {
    protected T target;

    protected PrivacyHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.mIvIcon = finder.a(source, R.id.iv_privacy_icon, "field 'mIvIcon'", ImageView.class);
      target.mTvType = finder.a(source, R.id.tv_privacy_type, "field 'mTvType'", TextView.class);
      target.mTvContent = finder.a(source, R.id.tv_privacy_content, "field 'mTvContent'", TextView.class);
      target.mIvCheck = finder.a(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    }

    /**
     * Valid once; a second call throws IllegalStateException. Only target is cleared.
     */
    @Override public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target = null;
    }
  }
}
