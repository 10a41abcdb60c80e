/*
 * Connects a QuotesDetailAdapter.Holder to its row through ButterKnife. The unbinder's constructor
 * finds the item layout, the name and price TextViews, and two divider views in the source, and
 * sets them on the holder. unbind clears all five fields and then its target, so a second call
 * throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class QuotesDetailAdapter$Holder$$ViewBinder<T extends QuotesDetailAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new QuotesDetailHolderUnbinder<>(target, finder, source);
  }

  protected static class QuotesDetailHolderUnbinder<T extends QuotesDetailAdapter.Holder>
      implements Unbinder {
    protected T target;

    protected QuotesDetailHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Typed lookups fail when the id is missing or the view has a different class, and the field
      // name is quoted in the error.
      target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
      // The two dividers are declared as plain Views, so findRequiredView does the lookup without
      // any type check.
      target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
      target.mLine1 = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Thrown on a second unbind, since the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlItem = null;
      target.mTvName = null;
      target.mTvPrice = null;
      target.mLine = null;
      target.mLine1 = null;

      this.target = null;
    }
  }
}
