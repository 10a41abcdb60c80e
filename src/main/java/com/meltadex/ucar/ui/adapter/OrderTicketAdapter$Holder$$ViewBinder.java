/*
 * Connects an OrderTicketAdapter.Holder to the seven views of a ticket row through ButterKnife's
 * ViewBinder contract. bind creates an unbinder whose constructor looks up each view by id, casts
 * it to the declared type and assigns it to the holder. unbind then drops the holder reference,
 * and it may be called only once.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class OrderTicketAdapter$Holder$$ViewBinder<T extends OrderTicketAdapter.Holder> implements ViewBinder<T> {
  /**
   * Binding completes inside this call. Every field is set before it returns, or else an exception
   * propagates.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new OrderTicketHolderUnbinder<>(target, finder, source);
  }

  protected static class OrderTicketHolderUnbinder<T extends OrderTicketAdapter.Holder> implements Unbinder {
    protected T target;

    protected OrderTicketHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a view of another class throws here, and the message names the field.
      target.mLlBg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
      target.mTvTicketType = finder.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'mTvTicketType'", TextView.class);
      target.mTvTicketSub = finder.findRequiredViewAsType(source, R.id.tv_ticket_sub, "field 'mTvTicketSub'", TextView.class);
      target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
      target.mTvRelMoney = finder.findRequiredViewAsType(source, R.id.tv_rel_money, "field 'mTvRelMoney'", TextView.class);
      target.mIvTop = finder.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
      target.mIvBottom = finder.findRequiredViewAsType(source, R.id.iv_bottom, "field 'mIvBottom'", ImageView.class);
    }

    @Override public void unbind() {
      // A second unbind finds target already null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target = null;
    }
  }
}
