/*
 * Fills and clears the three view fields of a GoodsProjectAdapter.Holder. bind creates an unbinder
 * whose constructor finds the item layout, the project icon and the title by id and stores them on
 * the holder. unbind nulls all three fields and the target, and a second unbind throws because the
 * target is gone.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class GoodsProjectAdapter$Holder$$ViewBinder<T extends GoodsProjectAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new ProjectHolderUnbinder(target, finder, source);
  }

  protected static class ProjectHolderUnbinder<T extends GoodsProjectAdapter.Holder> implements Unbinder {
    protected T target;

    protected ProjectHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // These are required, typed lookups: a missing view or one of the wrong class fails the
      // bind, with the quoted text naming the field.
      target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
      target.mIvProject = finder.findRequiredViewAsType(source, R.id.iv_project, "field 'mIvProject'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlItem = null;
      target.mIvProject = null;
      target.mTvTitle = null;

      this.target = null;
    }
  }
}
