/*
 * Binds the seven view fields of a CustomMaintenanceActivity by looking up each id through the
 * Finder on the given source, and clears them again on unbind. bind creates an ActivityUnbinder,
 * whose constructor does every lookup, so the fields are set as soon as bind returns. Unbind may
 * be called only once, because a second call finds the target already null and throws.
 */
package com.meltadex.ucar.ui.club.maintenance;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CustomMaintenanceActivity$$ViewBinder<T extends CustomMaintenanceActivity> implements ViewBinder<T> {


  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder holds the target, and the caller keeps it to release the views later.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends CustomMaintenanceActivity> implements
      Unbinder {

    protected T target;
    /**
     * Each lookup is required: a missing view or one of another type makes binding fail, and the
     * quoted string names the field in that failure.
     */
    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
      target.mTvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvAllMoney'", TextView.class);
      target.mTvBuyNow = finder.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is nulled at the end, a repeated unbind reaches this check and throws
      // instead of clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is reset here, so a field added there must also be
      // cleared here.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mRecyclerView = null;
      target.mTvAllMoney = null;
      target.mTvBuyNow = null;

      this.target = null;
    }
  }
}
