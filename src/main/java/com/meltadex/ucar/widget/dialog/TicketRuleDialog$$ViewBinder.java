/*
 * Connects TicketRuleDialog's close icon to its closeDialog method. The Binder constructor finds
 * the required iv_close view in source and gives it a debouncing click listener that calls
 * closeDialog on the target. unbind removes that listener, drops the stored view and the target,
 * and may run only once.
 */
package com.meltadex.ucar.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class TicketRuleDialog$$ViewBinder<T extends TicketRuleDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binder<>(target, finder, source);
  }

  protected static class Binder<T extends TicketRuleDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener it installed.
     */
    private View view7f0800b8;

    protected Binder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_close, "method 'closeDialog'");
      view7f0800b8 = view;
      // DebouncingOnClickListener ignores further debounced clicks until the current one has been
      // handled, so quick repeated taps call closeDialog once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.closeDialog();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Removing the listener also drops the anonymous class's reference to target.
      view7f0800b8.setOnClickListener(null);
      view7f0800b8 = null;

      this.target = null;
    }
  }
}
