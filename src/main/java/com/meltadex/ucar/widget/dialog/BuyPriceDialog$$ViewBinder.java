/*
 * Wires a BuyPriceDialog to its layout by filling its content text field and making the confirm
 * view call the dialog's close method, then undoes both on unbind. The unbinder keeps the confirm
 * view itself because the dialog has no field for it, and that reference is needed later to remove
 * the listener.
 */
package com.meltadex.ucar.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyPriceDialog$$ViewBinder<T extends BuyPriceDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new BuyPriceDialogUnbinder(target, finder, source);
    }

    protected static class BuyPriceDialogUnbinder<T extends BuyPriceDialog> implements Unbinder {
        protected T target;
        private View confirmButton;

        protected BuyPriceDialogUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
            // The quoted method name is the label reported if the confirm view is absent from the
            // source.
            confirmButton = finder.findRequiredView(source, R.id.tv_confirm, "method 'close'");
            // The debouncing listener ignores a repeat tap that arrives before the previous one
            // has been handled, so a fast double tap calls close once.
            confirmButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.close();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvContent = null;

            // Clearing the listener drops the anonymous listener's hold on the target; this has to
            // happen before confirmButton is nulled.
            confirmButton.setOnClickListener(null);
            confirmButton = null;

            this.target = null;
        }
    }
}
