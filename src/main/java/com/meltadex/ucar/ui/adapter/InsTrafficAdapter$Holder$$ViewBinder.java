/*
 * Attaches an InsTrafficAdapter.Holder to its row view by finding the name text, content text and
 * choose icon in the source. The returned Unbinder nulls those three fields on its first unbind
 * and throws on any later call.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class InsTrafficAdapter$Holder$$ViewBinder<T extends InsTrafficAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InsTrafficHolderUnbinder<>(target, finder, source);
  }

  protected static class InsTrafficHolderUnbinder<T extends InsTrafficAdapter.Holder> implements Unbinder {
    protected T target;

    protected InsTrafficHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if its id is missing from the row or has a different view type, so the
      // traffic row layout must supply both TextViews and the ImageView.
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
      target.mIvChoose = finder.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target at the end of unbind is what makes this check reject a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvName = null;
      target.mTvContent = null;
      target.mIvChoose = null;

      this.target = null;
    }
  }
}
