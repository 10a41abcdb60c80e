/*
 * Butter Knife binder for CarInnerColorActivity. Its bind method builds an unbinder that finds the
 * back frame, title text, color grid and next button by id, with each lookup required and typed,
 * and assigns them to the activity's fields. Its unbind method clears those four fields and then
 * its own target reference.
 */
package com.meltadex.ucar.ui.club;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class CarInnerColorActivity$$ViewBinder<T extends CarInnerColorActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CarInnerColorUnbinder<>(target, finder, source);
    }

    protected static class CarInnerColorUnbinder<T extends CarInnerColorActivity> implements Unbinder {
        protected T target;

        protected CarInnerColorUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mGvCarColor = finder.findRequiredViewAsType(source, R.id.gv_car_color, "field 'mGvCarColor'", GridView.class);
            target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mGvCarColor = null;
            target.mBtnNext = null;

            this.target = null;
        }
    }
}
