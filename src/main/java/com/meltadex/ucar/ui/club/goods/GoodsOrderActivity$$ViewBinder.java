/*
 * Binds and releases the order screen's view fields through Butter Knife. bind passes the target,
 * finder and source to an ActivityUnbinder, whose constructor looks up eighteen views by resource
 * id and stores each in the matching field of GoodsOrderActivity. unbind later nulls those same
 * fields and the stored target, so a second unbind throws. This class assigns the activity's
 * @BindView fields from outside that class, so those fields cannot be private, and the field list
 * here must match them.
 */
package com.meltadex.ucar.ui.club.goods;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.autofittextview.AutofitTextView;

public class GoodsOrderActivity$$ViewBinder<T extends GoodsOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen in the unbinder's constructor, so the returned object both performs
        // the binding and later undoes it.
        return new ActivityUnbinder<T>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends GoodsOrderActivity> implements Unbinder {
        /**
         * Kept so unbind can reach the same activity; it becomes null after unbind, which is how a
         * repeated unbind is detected.
         */
        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required and type-checked against the given class; the quoted field
            // name is the label Butter Knife uses when it reports a missing or mismatched view.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
            target.mTvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
            target.mTvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
            target.mTvGoodsDesc = finder.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'", AutofitTextView.class);
            target.mTvCarSeries = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvCarSeries'", TextView.class);
            target.mLlAddContact = finder.findRequiredViewAsType(source, R.id.ll_add_contact, "field 'mLlAddContact'", LinearLayout.class);
            // The field name and the id differ here and on the mFlEdit, mTvPhone and mTvOrder
            // lines, so renaming either side means updating the matching line.
            target.mLlAddress = finder.findRequiredViewAsType(source, R.id.ll_address_desc, "field 'mLlAddress'", LinearLayout.class);
            target.mFlEdit = finder.findRequiredViewAsType(source, R.id.fl_edit_contact, "field 'mFlEdit'", FrameLayout.class);
            target.mTvContactName = finder.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
            target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvPhone'", TextView.class);
            target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
            target.mTvAllPrice = finder.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
            target.mTvGoodsCount = finder.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
            target.mTvOrder = finder.findRequiredViewAsType(source, R.id.tv_create_order, "field 'mTvOrder'", TextView.class);
            target.mTvLeaveMsg = finder.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'mTvLeaveMsg'", TextView.class);
            target.mEtLeaveMsg = finder.findRequiredViewAsType(source, R.id.et_leave_msg, "field 'mEtLeaveMsg'", EditText.class);
        }

        @Override
        public void unbind() {
            // Read into a local first so the null check and the clearing below work on one
            // reference.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Drops each view reference held by the activity, the same eighteen fields set in the
            // constructor.
            target.mFlBack = null;
            target.mTvTitle = null;
            target.mIvGoods = null;
            target.mTvGoodsName = null;
            target.mTvGoodsPrice = null;
            target.mTvGoodsDesc = null;
            target.mTvCarSeries = null;
            target.mLlAddContact = null;
            target.mLlAddress = null;
            target.mFlEdit = null;
            target.mTvContactName = null;
            target.mTvPhone = null;
            target.mTvAddress = null;
            target.mTvAllPrice = null;
            target.mTvGoodsCount = null;
            target.mTvOrder = null;
            target.mTvLeaveMsg = null;
            target.mEtLeaveMsg = null;

            // Clearing the target last makes any later unbind call hit the IllegalStateException
            // above.
            this.target = null;
        }
    }
}
