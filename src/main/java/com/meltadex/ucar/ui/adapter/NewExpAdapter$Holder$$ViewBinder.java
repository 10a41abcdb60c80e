/*
 * Fills the five view fields of an experience list row holder from a source by id, and nulls them
 * when unbound. bind returns an unbinder whose constructor does all lookups at once. unbind clears
 * the same fields, then its own target, so it works only once and throws on a repeated call.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class NewExpAdapter$Holder$$ViewBinder<T extends NewExpAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ExpHolderUnbinder<>(target, finder, source);
  }

  protected static class ExpHolderUnbinder<T extends NewExpAdapter.Holder> implements Unbinder {
    protected T target;

    protected ExpHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and cast to the given type, with the field name passed for the
      // library's error text.
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvExpTitle = finder.findRequiredViewAsType(source, R.id.tv_exp_title, "field 'mTvExpTitle'", TextView.class);
      target.mTvLikeCount = finder.findRequiredViewAsType(source, R.id.tv_exp_like_count, "field 'mTvLikeCount'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_exp_time, "field 'mTvTime'", TextView.class);
      target.mIvView = finder.findRequiredViewAsType(source, R.id.iv_view, "field 'mIvView'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target signals that unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvAvatar = null;
      target.mTvExpTitle = null;
      target.mTvLikeCount = null;
      target.mTvTime = null;
      target.mIvView = null;

      // Clearing the target makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
