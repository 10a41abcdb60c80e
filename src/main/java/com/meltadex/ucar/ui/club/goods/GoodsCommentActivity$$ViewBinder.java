/*
 * Binds the comment screen's views for a Butterknife-style ViewBinder. bind hands the work to a
 * nested unbinder. The unbinder's constructor looks up each required view by id in source through
 * the Finder and stores it, cast to the expected widget type, in the activity's package-visible
 * fields. unbind later sets those same fields back to null and drops its reference to the
 * activity, so bind must come first and unbind may run only once.
 */
package com.meltadex.ucar.ui.club.goods;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

/**
 * GoodsCommentActivity控件绑定
 */
public class GoodsCommentActivity$$ViewBinder<T extends GoodsCommentActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new GoodsCommentUnbinder<>(target, finder, source);
    }

    protected static class GoodsCommentUnbinder<T extends GoodsCommentActivity> implements Unbinder {

        protected T target;

        /**
         * The string passed with each id names the target field, so a missing view or one of the
         * wrong type is reported against that field when the lookup fails.
         */
        protected GoodsCommentUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoods'", ImageView.class);
            target.mTvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
            target.mEtAdvise = finder.findRequiredViewAsType(source, R.id.et_advice, "field 'mEtAdvise'", EditText.class);
            target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
            target.mTvResCount = finder.findRequiredViewAsType(source, R.id.tv_res_count, "field 'mTvResCount'", TextView.class);
            target.mTvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a second call fails fast with
            // IllegalStateException instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mIvGoods = null;
            target.mTvGoodsName = null;
            target.mEtAdvise = null;
            target.mGvRes = null;
            target.mTvResCount = null;
            target.mTvComment = null;

            // Clearing target last is what lets the check above catch a repeated call.
            this.target = null;
        }
    }
}
