/*
 * Binds four views of StackViewFragment. bind creates a FragmentUnbinder whose constructor finds
 * each view by id in obj through the finder and stores it on the target fragment, and whose unbind
 * sets those fields back to null.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class StackViewFragment$$ViewBinder<T extends StackViewFragment>
    implements ViewBinder<T>
{

    @Override
    public Unbinder bind(Finder binderfinder, T t, Object obj)
    {
        return new FragmentUnbinder<>(t, binderfinder, obj);
    }

    protected static class FragmentUnbinder<T extends StackViewFragment>
        implements Unbinder
    {

        protected T target;

        protected FragmentUnbinder(T t, Finder binderfinder, Object obj)
        {
            target = t;
            // Each required lookup fails binding if the id is missing from the layout, naming the
            // quoted field.
            t.mLlLayout = binderfinder.findRequiredViewAsType(obj, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
            t.mIvCover = binderfinder.findRequiredViewAsType(obj, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
            t.mTvCarName = binderfinder.findRequiredViewAsType(obj, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
            // mTvCarPrice is bound to the view with id tv_buy_price.
            t.mTvCarPrice = binderfinder.findRequiredViewAsType(obj, R.id.tv_buy_price, "field 'mTvCarPrice'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind clears target, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLlLayout = null;
            target.mIvCover = null;
            target.mTvCarName = null;
            target.mTvCarPrice = null;

            this.target = null;
        }
    }

}
