/*
 * Finds the title and answer list of a BuyCarInfoAdapter.BuyCarHolder in a page view and assigns
 * them to its fields. unbind clears them again. bind delegates to HolderUnbinder, whose
 * constructor does the lookups.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyCarInfoAdapter$BuyCarHolder$$ViewBinder<T extends BuyCarInfoAdapter.BuyCarHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BuyCarInfoAdapter$BuyCarHolder$$ViewBinder.HolderUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the filled holder so that unbind clears the same fields.
   */
  protected static class HolderUnbinder<T extends BuyCarInfoAdapter.BuyCarHolder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required; the quoted name appears in the error when the id is missing
      // from the page layout.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, since target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.listView = null;

      this.target = null;
    }
  }
}
