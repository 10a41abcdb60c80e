/*
 * Butter Knife binder for ComparePriceTimeActivity: bind finds each of the seven annotated views
 * by resource id in the given source and stores it in the activity's field, and unbind sets those
 * fields back to null. The returned Unbinder holds the activity until unbind, and it can be
 * unbound only once.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ComparePriceTimeActivity$$ViewBinder<T extends ComparePriceTimeActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind call builds its own BindingUnbinder, which does all the binding in its
        // constructor.
        return new BindingUnbinder<>(target, finder, source);
    }

    protected static class BindingUnbinder<T extends ComparePriceTimeActivity> implements Unbinder {
        protected T target;

        protected BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
            // view has another class, so every binding here is mandatory.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mLayout = finder.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);

            target.mCheckBox = finder.findRequiredViewAsType(source, R.id.cb_btn, "field 'mCheckBox'", CheckBox.class);
            target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottom'", LinearLayout.class);
            target.mIvBottom = finder.findRequiredViewAsType(source, R.id.iv_bottom, "field 'mIvBottom'", ImageView.class);
            target.mTvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind cleared target, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mLayout = null;
            target.mCheckBox = null;
            target.mLlBottom = null;
            target.mIvBottom = null;
            target.mTvBottom = null;

            // Drops the activity reference so the unbinder no longer holds it.
            this.target = null;
        }
    }
}
