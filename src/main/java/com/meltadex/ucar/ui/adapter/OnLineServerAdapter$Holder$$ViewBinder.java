/*
 * Connects an OnLineServerAdapter.Holder to the twelve views of one list row through ButterKnife's
 * ViewBinder contract. bind passes the finder, the target and the source to an unbinder. The
 * unbinder's constructor looks up each view by resource id, casts it to the declared widget type
 * and stores it in the matching holder field. The unbinder then keeps the holder until unbind is
 * called once, and a second call throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;


public class OnLineServerAdapter$Holder$$ViewBinder<T extends OnLineServerAdapter.Holder>
    implements ViewBinder<T> {
    /**
     * All binding happens eagerly. By the time this returns, every holder field has been set or a
     * lookup has thrown.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new OnLineServerHolderUnbinder<>(target, finder, source);
    }

    protected static class OnLineServerHolderUnbinder<T extends OnLineServerAdapter.Holder>
        implements Unbinder {
        /**
         * The holder being bound. It is set to null by unbind, and that null is how a repeated
         * unbind is detected.
         */
        protected T target;

        protected OnLineServerHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails with an exception if the id is absent from source or the view is
            // not of the given class. The description string puts the field name in that error. A
            // layout change that drops or retypes one of these ids therefore shows up at bind
            // time, not as a null field later.
            target.mLlServerBg = finder.findRequiredViewAsType(source, R.id.ll_server_bg, "field 'mLlServerBg'", LinearLayout.class);
            target.mTvBenefitType = finder.findRequiredViewAsType(source, R.id.tv_benefit_type, "field 'mTvBenefitType'", TextView.class);
            target.mTvServerType = finder.findRequiredViewAsType(source, R.id.tv_server_type, "field 'mTvServerType'", TextView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_server_name, "field 'mTvName'", TextView.class);
            target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_server_address, "field 'mTvAddress'", TextView.class);
            target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
            target.mTvProjectType1 = finder.findRequiredViewAsType(source, R.id.tv_project_1_type, "field 'mTvProjectType1'", TextView.class);
            target.mTvProjectValue1 = finder.findRequiredViewAsType(source, R.id.tv_project_1_value, "field 'mTvProjectValue1'", TextView.class);
            target.mTvProjectType2 = finder.findRequiredViewAsType(source, R.id.tv_project_2_type, "field 'mTvProjectType2'", TextView.class);
            target.mTvProjectValue2 = finder.findRequiredViewAsType(source, R.id.tv_project_2_value, "field 'mTvProjectValue2'", TextView.class);
            target.mTvProjectType3 = finder.findRequiredViewAsType(source, R.id.tv_project_3_type, "field 'mTvProjectType3'", TextView.class);
            target.mTvProjectValue3 = finder.findRequiredViewAsType(source, R.id.tv_project_3_value, "field 'mTvProjectValue3'", TextView.class);

        }

        @Override public void unbind() {
            // Only the reference to the holder is dropped here. The view fields assigned in the
            // constructor keep their values.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target = null;
        }
    }
}
