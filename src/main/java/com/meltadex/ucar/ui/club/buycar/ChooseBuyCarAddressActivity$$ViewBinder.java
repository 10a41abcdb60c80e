/*
 * Binds four views of ChooseBuyCarAddressActivity. bind passes the finder, the target and the
 * source object to ActivityUnbinder. Its constructor looks up each view by id and stores it in the
 * target's field, and its unbind later sets those fields back to null.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.xlistview.XListView;

public class ChooseBuyCarAddressActivity$$ViewBinder<T extends ChooseBuyCarAddressActivity>
    implements ViewBinder<T>
{

    @Override
    public Unbinder bind(Finder binderfinder, T t, Object obj)
    {
        return new ActivityUnbinder<>(t, binderfinder, obj);
    }

    protected static class ActivityUnbinder<T extends ChooseBuyCarAddressActivity>
        implements Unbinder
    {

        protected T target;

        protected ActivityUnbinder(T t, Finder binderfinder, Object obj)
        {
            target = t;
            // Each lookup is required, so a layout missing one of these ids makes binding fail,
            // and the quoted field name shows which view was missing.
            t.mFlBack = binderfinder.findRequiredViewAsType(obj, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            t.mTvTitle = binderfinder.findRequiredViewAsType(obj, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            t.mTvCity = binderfinder.findRequiredViewAsType(obj, R.id.tv_city, "field 'mTvCity'", TextView.class);
            t.mListView = binderfinder.findRequiredViewAsType(obj, R.id.listView, "field 'mListView'", XListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind clears target at its end, so a second call throws here instead of
            // nulling the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTvCity = null;
            target.mListView = null;

            this.target = null;
        }
    }

}
