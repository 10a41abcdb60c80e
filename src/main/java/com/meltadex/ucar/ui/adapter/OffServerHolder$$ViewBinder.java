/*
 * Fills the eight view fields of an OffServerHolder from a source by id, and clears them on
 * unbind. bind returns an unbinder whose constructor does every lookup at once, so the holder is
 * filled when bind returns. unbind nulls the same fields and then its own target, which makes it a
 * one-time call: a repeat throws IllegalStateException. Ids and field types here must match the
 * holder's @BindView annotations, because each lookup is required and cast to the stated type.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class OffServerHolder$$ViewBinder<T extends OffServerHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new OffServerHolderUnbinder<>(target, finder, source);
  }

  protected static class OffServerHolderUnbinder<T extends OffServerHolder> implements Unbinder {
    protected T target;

    protected OffServerHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Lookups run in field order, and each is required and typed, with the field name passed for
      // the library's error text.
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
      target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
      target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
      target.mIvCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
      // tv_sub_title_1 is a separate view from tv_sub_title and fills its own field.
      target.mTvSubTitle1 = finder.findRequiredViewAsType(source, R.id.tv_sub_title_1, "field 'mTvSubTitle1'", TextView.class);
      target.mLlHavePrice = finder.findRequiredViewAsType(source, R.id.ll_have_price, "field 'mLlHavePrice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means this unbinder was already used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlBg = null;
      target.mIvCheck = null;
      target.mTvTitle = null;
      target.mTvSubTitle = null;
      target.mTvPrice = null;
      target.mIvCover = null;
      target.mTvSubTitle1 = null;
      target.mLlHavePrice = null;

      // Clearing the target last makes any later unbind fail at the check above.
      this.target = null;
    }
  }
}
