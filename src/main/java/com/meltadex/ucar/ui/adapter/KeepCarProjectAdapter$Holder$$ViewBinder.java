/*
 * Binds the icon, name, delete icon and background layout of a KeepCarProjectAdapter.Holder to
 * views under the source, and nulls all four on unbind. InnerUnbinder keeps the target from
 * construction until unbind, which may run only once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class KeepCarProjectAdapter$Holder$$ViewBinder<T extends KeepCarProjectAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KeepCarProjectAdapter.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvProject = finder.findRequiredViewAsType(source, R.id.iv_project, "field 'mIvProject'", ImageView.class);
      target.mTvProject = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
      // mLlBg is typed as LinearLayout here and in the Holder. The ll_bg view in the layout must
      // stay a LinearLayout, or this lookup fails.
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. The throw stops the bindings from being cleared
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvProject = null;
      target.mTvProject = null;
      target.mIvDelete = null;
      target.mLlBg = null;

      this.target = null;
    }
  }
}
