/*
 * Attaches ReserveServiceActivity's five @BindView fields by resource id: the title, the back and
 * right-hand buttons, the right icon and the recycler. It clears them again on unbind. The
 * Unbinder that bind() returns performs every lookup in its constructor, so the activity can use
 * the fields right after binding.
 */
package com.meltadex.ucar.ui.club.service;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ReserveServiceActivity$$ViewBinder<T extends ReserveServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ReserveServiceUnbinder<>(target, finder, source);
  }

  protected static class ReserveServiceUnbinder<T extends ReserveServiceActivity> implements Unbinder {
    protected T target;

    protected ReserveServiceUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required, so a missing id or a view of another class makes binding fail.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", SuperRecyclerView.class);
    }


    @Override
    public void unbind() {
      T target = this.target;
      // unbind nulls the five fields and then target, so a repeated call finds target null and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mFlBack = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
