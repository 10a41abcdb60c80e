/*
 * Wires the red-packet dialog's seven views. bind creates a Binding that looks up each id in
 * source and assigns it to the matching field of the dialog. unbind nulls the same fields so the
 * dialog no longer holds them. Each lookup is required and typed, so the layout must provide every
 * id with the declared widget class.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RedPackDialog$$ViewBinder<T extends RedPackDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends RedPackDialog> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;
            // All lookups run in the constructor, so every field is usable as soon as bind
            // returns.
            target.mFlClose = finder.findRequiredViewAsType(source, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
            target.mIvOpen = finder.findRequiredViewAsType(source, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
            target.mTvLook = finder.findRequiredViewAsType(source, R.id.tv_look_other, "field 'mTvLook'", TextView.class);
            target.mRlBg = finder.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
            target.mRlBgLayout = finder.findRequiredViewAsType(source, R.id.rl_bg_layout, "field 'mRlBgLayout'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind clears target, so a repeated call throws rather than touching a
            // released dialog.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlClose = null;
            target.mIvAvatar = null;
            target.mTvName = null;
            target.mIvOpen = null;
            target.mTvLook = null;
            target.mRlBg = null;
            target.mRlBgLayout = null;

            this.target = null;
        }
    }
}
