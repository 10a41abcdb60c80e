/*
 * Binds the red-packet condition dialog to its nine views: three rows, each with a container, a
 * status label and a description label. bind builds a Binding that resolves every id in source as
 * a required view of the declared type and writes it into the dialog. unbind sets all nine fields
 * back to null and drops the target.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RedPackOptionDialog$$ViewBinder<T extends RedPackOptionDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends RedPackOptionDialog> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;
            // Suffixes _1, _2 and _3 are the gender, battery and level rows that
            // RedPackOptionDialog fills in, in that order.
            target.mLlOption1 = finder.findRequiredViewAsType(source, R.id.ll_option_1, "field 'mLlOption1'", LinearLayout.class);
            target.mLlOption2 = finder.findRequiredViewAsType(source, R.id.ll_option_2, "field 'mLlOption2'", LinearLayout.class);
            target.mLlOption3 = finder.findRequiredViewAsType(source, R.id.ll_option_3, "field 'mLlOption3'", LinearLayout.class);
            target.mTvType1 = finder.findRequiredViewAsType(source, R.id.tv_option_type_1, "field 'mTvType1'", TextView.class);
            target.mTvType2 = finder.findRequiredViewAsType(source, R.id.tv_option_type_2, "field 'mTvType2'", TextView.class);
            target.mTvType3 = finder.findRequiredViewAsType(source, R.id.tv_option_type_3, "field 'mTvType3'", TextView.class);
            target.mTvContent1 = finder.findRequiredViewAsType(source, R.id.tv_option_content_1, "field 'mTvContent1'", TextView.class);
            target.mTvContent2 = finder.findRequiredViewAsType(source, R.id.tv_option_content_2, "field 'mTvContent2'", TextView.class);
            target.mTvContent3 = finder.findRequiredViewAsType(source, R.id.tv_option_content_3, "field 'mTvContent3'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // After the first unbind target is null, so any later call fails with
            // IllegalStateException instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLlOption1 = null;
            target.mLlOption2 = null;
            target.mLlOption3 = null;
            target.mTvType1 = null;
            target.mTvType2 = null;
            target.mTvType3 = null;
            target.mTvContent1 = null;
            target.mTvContent2 = null;
            target.mTvContent3 = null;

            this.target = null;
        }
    }
}
