/*
 * Assigns WithDrawDialog's text field, cancel area and withdraw area from views found by id in the
 * source. The lookups happen in the unbinder's constructor, which fails if a view is missing or of
 * another type. unbind nulls the three fields and then the kept target, so a second call throws
 * IllegalStateException.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

@SuppressWarnings("unchecked")
public class WithDrawDialog$$ViewBinder<T extends WithDrawDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new WithDrawDialogUnbinder<>(target, finder, source);
    }

    protected static class WithDrawDialogUnbinder<T extends WithDrawDialog> implements Unbinder {
        protected T target;

        protected WithDrawDialogUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The EditText is looked up under et_club_number and stored in mEtPwd.
            target.mEtPwd = finder.findRequiredViewAsType(source, R.id.et_club_number, "field 'mEtPwd'", EditText.class);
            target.mRlCancel = finder.findRequiredViewAsType(source, R.id.rl_cancel, "field 'mRlCancel'", RelativeLayout.class);
            target.mRlWithDraw = finder.findRequiredViewAsType(source, R.id.rl_withdraw, "field 'mRlWithDraw'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mEtPwd = null;
            target.mRlCancel = null;
            target.mRlWithDraw = null;

            this.target = null;
        }
    }
}
