/*
 * Binds the seven views of a ticket row into a TicketContentAdapter.Holder and later clears them.
 * bind passes the finder, holder and source view to a new unbinder, whose constructor fetches each
 * view by id as a required view of the stated type. A missing id or a wrong type stops the binding
 * with an error naming the field. unbind nulls all seven fields and the stored holder, and a
 * second call throws because the target is already gone.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class TicketContentAdapter$Holder$$ViewBinder<T extends TicketContentAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new TicketContentHolderUnbinder<>(target, finder, source);
  }

  protected static class TicketContentHolderUnbinder<T extends TicketContentAdapter.Holder> implements Unbinder {
    protected T target;

    protected TicketContentHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_ticket_title, "field 'mTvTitle'", TextView.class);
      target.mTvSub = finder.findRequiredViewAsType(source, R.id.tv_ticket_sub, "field 'mTvSub'", TextView.class);
      target.mIvType = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
      // The id tv_get_code lands in mTvCode, which the adapter fills with the formatted order
      // code.
      target.mTvCode = finder.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvCode'", TextView.class);
      target.mTvRule = finder.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
      target.mLlLeft = finder.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvLeft = null;
      target.mTvTitle = null;
      target.mTvSub = null;
      target.mIvType = null;
      target.mTvCode = null;
      target.mTvRule = null;
      target.mLlLeft = null;

      this.target = null;
    }
  }
}
