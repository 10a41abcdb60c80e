/*
 * Fills the four view fields of an AppointMingXiAdapter.Holder from a row view and returns an
 * Unbinder that keeps the holder. A missing id or a wrong view type fails as soon as bind runs,
 * naming the field.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class AppointMingXiAdapter$Holder$$ViewBinder<T extends AppointMingXiAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new AppointHolderUnbinder<>(target, finder, source);
    }

    protected static class AppointHolderUnbinder<T extends AppointMingXiAdapter.Holder> implements Unbinder {
        protected T target;

        protected AppointHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            // mTvContent is bound to the tv_status id, so the price or discount text appears in
            // that view.
            target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvContent'", TextView.class);
            target.mTvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
            target.mIvDivider = finder.findRequiredViewAsType(source, R.id.iv_divider, "field 'mIvDivider'", ImageView.class);

        }

        @Override
        public void unbind() {
            // Only the reference is dropped, and the holder's fields remain set.
            target = null;
        }
    }
}
