package com.meltadex.ucar.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

/**
 * Binder for InsuredCarInfoDialog. It assigns six package-private view fields directly.
 */
public class InsuredCarInfoDialog$$ViewBinder<T extends InsuredCarInfoDialog>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InsuredCarInfoFieldBinder<T>(target, finder, source);
    }

    protected static class InsuredCarInfoFieldBinder<T extends InsuredCarInfoDialog> implements Unbinder {

        protected T target;

        protected InsuredCarInfoFieldBinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every view used in onCreate, including mIvClose for the close listener, must be
            // assigned here. Otherwise onCreate dereferences a null view.
            target.mIvClose = finder.a(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
            target.mTvPlate = finder.a(source, R.id.tv_plate, "field 'mTvPlate'", TextView.class);
            target.mTvBrandCode = finder.a(source, R.id.tv_brand_code, "field 'mTvBrandCode'", TextView.class);
            target.mTvIdCode = finder.a(source, R.id.tv_id_code, "field 'mTvIdCode'", TextView.class);
            target.mTvEngineCode = finder.a(source, R.id.tv_engine_code, "field 'mTvEngineCode'", TextView.class);
            target.mTvRegTime = finder.a(source, R.id.tv_reg_time, "field 'mTvRegTime'", TextView.class);
        }
    }
}
