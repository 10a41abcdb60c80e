/*
 * Connects each view field of AppointDetailActivity to the view with the matching layout id, and
 * later disconnects them. bind creates an UnbinderImpl whose constructor does every lookup against
 * source through the given Finder and writes the results straight into the activity's
 * package-visible fields. The returned Unbinder is the only handle that can undo this. unbind
 * clears the same 33 fields and then drops its own reference to the target, so each UnbinderImpl
 * supports one bind followed by at most one unbind.
 */
package com.meltadex.ucar.ui.club.maintenance;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

/**
 * The type bound lets this binder serve AppointDetailActivity or any subclass of it, because it
 * only touches fields declared in AppointDetailActivity.
 */
public class AppointDetailActivity$$ViewBinder<T extends AppointDetailActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run eagerly inside the constructor, so a missing or mistyped view fails here
        // at bind time rather than when the field is first used.
        return new UnbinderImpl<>(target, finder, source);
    }

    /**
     * Keeps the target between bind and unbind; a null target is what marks the bindings as
     * already cleared.
     */
    protected static class UnbinderImpl<T extends AppointDetailActivity> implements Unbinder {
        protected T target;

        protected UnbinderImpl(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: the Finder resolves the id within source and casts the view
            // to the given class. The quoted field text is used only in the error raised when the
            // id is absent or has another type. A new view field in the activity needs a line here
            // and a matching null assignment in unbind.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
            target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
            target.mTvOrderCode = finder.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
            target.mTvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
            target.mLlShopInfo = finder.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'mLlShopInfo'", LinearLayout.class);
            target.mTvShopInfo = finder.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'mTvShopInfo'", TextView.class);
            target.mTvShopType = finder.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'mTvShopType'", TextView.class);
            target.mTvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
            target.mIvCall = finder.findRequiredViewAsType(source, R.id.iv_call, "field 'mIvCall'", ImageView.class);
            target.mTvTimeType = finder.findRequiredViewAsType(source, R.id.tv_time_type, "field 'mTvTimeType'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mTvPlate = finder.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTvPlate'", TextView.class);
            target.mTvAddressType = finder.findRequiredViewAsType(source, R.id.tv_address_type, "field 'mTvAddressType'", TextView.class);
            target.mTvShopAddress = finder.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
            target.mIvLocation = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
            target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
            target.mTvUserPhone = finder.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
            target.mTvUserAddress = finder.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
            target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
            target.mTvServerTitle = finder.findRequiredViewAsType(source, R.id.tv_server_title, "field 'mTvServerTitle'", TextView.class);
            target.mTvServerSubTitle = finder.findRequiredViewAsType(source, R.id.tv_server_subtitle, "field 'mTvServerSubTitle'", TextView.class);
            target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
            target.mIvCar = finder.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", ImageView.class);
            target.mTvCarSeries = finder.findRequiredViewAsType(source, R.id.tv_car_series, "field 'mTvCarSeries'", TextView.class);
            target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
            target.mLlRemark = finder.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
            target.mTvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
            target.mTvUpload = finder.findRequiredViewAsType(source, R.id.tv_upload_image, "field 'mTvUpload'", TextView.class);
            // These two lookups are required like the rest, so tv_logistics and tv_action must be
            // present in the inflated layout even though the activity hides them in some order
            // states.
            target.mTvLogistics=finder.findRequiredViewAsType(source,R.id.tv_logistics,"field 'mTvLogistics'",TextView.class);
            target.mTvAction=finder.findRequiredViewAsType(source,R.id.tv_action,"field 'mTvAction'",TextView.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call fails fast, because the first call set this.target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling each field releases the views the activity holds. This list must match the
            // constructor's, or a field would keep its view after unbinding.
            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mIvRight = null;
            target.mTvStatus = null;
            target.mTvOrderCode = null;
            target.mTvOrderTime = null;
            target.mLlShopInfo = null;
            target.mTvShopInfo = null;
            target.mTvShopType = null;
            target.mTvShopName = null;
            target.mIvCall = null;
            target.mTvTimeType = null;
            target.mTvTime = null;
            target.mTvPlate = null;
            target.mTvAddressType = null;
            target.mTvShopAddress = null;
            target.mIvLocation = null;
            target.mTvUserName = null;
            target.mTvUserPhone = null;
            target.mTvUserAddress = null;
            target.mIvGoods = null;
            target.mTvServerTitle = null;
            target.mTvServerSubTitle = null;
            target.mTvMoney = null;
            target.mIvCar = null;
            target.mTvCarSeries = null;
            target.mTvCarName = null;
            target.mLlRemark = null;
            target.mTvRemark = null;
            target.mTvUpload = null;
            target.mTvLogistics = null;
            target.mTvAction = null;

            // Clearing the reference marks this Unbinder as spent and stops it from keeping the
            // activity reachable.
            this.target = null;
        }
    }
}
