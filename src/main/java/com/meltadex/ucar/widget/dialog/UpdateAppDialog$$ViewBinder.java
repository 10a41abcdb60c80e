/*
 * Fills the update dialog's message text, update and app-store buttons, close icon and background
 * layout from views found by id in the source. The lookups run in the unbinder's constructor, so
 * bind either returns with all five fields set or fails on the first missing or wrongly typed
 * view. unbind sets the five fields and the kept target to null, and a second call throws
 * IllegalStateException.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

@SuppressWarnings("unchecked")
public class UpdateAppDialog$$ViewBinder<T extends UpdateAppDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new UpdateAppDialogUnbinder<>(target, finder, source);
    }

    protected static class UpdateAppDialogUnbinder<T extends UpdateAppDialog> implements Unbinder {
        protected T target;

        protected UpdateAppDialogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvMessage = finder.findRequiredViewAsType(source, R.id.tv_update_message, "field 'mTvMessage'", TextView.class);
            target.mTvUpdate = finder.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
            target.mTvAppStore = finder.findRequiredViewAsType(source, R.id.tv_app_store, "field 'mTvAppStore'", TextView.class);
            target.mIvClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
            // Bound as a RelativeLayout; UpdateAppDialog resizes it through its layout params.
            target.mRlBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvMessage = null;
            target.mTvUpdate = null;
            target.mTvAppStore = null;
            target.mIvClose = null;
            target.mRlBg = null;

            // Dropping the target marks this unbinder as used, so a repeat call hits the check
            // above.
            this.target = null;
        }
    }
}
