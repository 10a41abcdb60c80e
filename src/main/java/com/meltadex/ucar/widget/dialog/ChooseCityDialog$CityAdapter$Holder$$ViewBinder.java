/*
 * Fills the single city text view of a CityAdapter row holder from the row view, and clears it on
 * unbind. The holder binds itself in its constructor, so each inflated row gets its own unbinder.
 * The first unbind nulls that unbinder's target, and a second call throws.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ChooseCityDialog$CityAdapter$Holder$$ViewBinder<T extends ChooseCityDialog.CityAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CityHolderUnbinder(target, finder, source);
    }

    protected static class CityHolderUnbinder<T extends ChooseCityDialog.CityAdapter.Holder> implements Unbinder {
        protected T target;

        protected CityHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvCity = null;

            this.target = null;
        }
    }
}
