/*
 * Fills and clears the five views of a GoodsHomeAdapter.Holder. bind gives the holder and its
 * source to a new unbinder, which finds the item container, the background image and three text
 * views by id and assigns them. unbind later sets all five fields to null and forgets the holder.
 * Only one unbind is allowed per bind, because the cleared target makes a second call throw
 * IllegalStateException.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meltadex.ucar.R;

public class GoodsHomeAdapter$Holder$$ViewBinder<T extends GoodsHomeAdapter.Holder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new GoodsHomeHolderUnbinder(target, finder, source);
  }

  protected static class GoodsHomeHolderUnbinder<T extends GoodsHomeAdapter.Holder> implements Unbinder {
    protected T target;

    protected GoodsHomeHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing view, or one of the wrong class, fails the bind, with
      // the quoted text naming the field.
      target.mRlItem = finder.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubTitle'", TextView.class);
      target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlItem = null;
      target.mIvBg = null;
      target.mTvTitle = null;
      target.mTvSubTitle = null;
      target.mTvContent = null;

      this.target = null;
    }
  }
}
