/*
 * Looks up the four views of an ActPackageDialog by resource id, stores them in its fields, and
 * returns an unbinder that later clears them. The unbinder's constructor does every lookup.
 * unbind() nulls the fields and then its own target, so a second call is rejected.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

public class ActPackageDialog$$ViewBinder<T extends ActPackageDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActPackageDialogUnbinder<>(target, finder, source);
  }

  protected static class ActPackageDialogUnbinder<T extends ActPackageDialog> implements Unbinder {
    protected T target;

    protected ActPackageDialogUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the quoted field name goes into the exception ButterKnife raises
      // when the id is missing from the layout or the view has a different type.
      target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
      target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
      target.mTagLayout = finder.findRequiredViewAsType(source, R.id.tf_layout, "field 'mTagLayout'", TagFlowLayout.class);
      target.mTvSinUpNow = finder.findRequiredViewAsType(source, R.id.tv_sign_up_now, "field 'mTvSinUpNow'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared as the last step below, so this check makes a repeated unbind()
      // throw instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvPrice = null;
      target.mTvDesc = null;
      target.mTagLayout = null;
      target.mTvSinUpNow = null;

      this.target = null;
    }
  }
}
