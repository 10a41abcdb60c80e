/*
 * Fills the view fields of an ActPhotoStepAdapter.Holder from a row view and returns an Unbinder
 * that keeps a reference to that holder. bind only forwards to the nested class's constructor, and
 * that constructor does every lookup at once. Each lookup is required, so a layout without one of
 * these ids fails while bind runs, and the error names the field in quotes.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.autofittextview.AutofitTextView;

public class ActPhotoStepAdapter$Holder$$ViewBinder<T extends ActPhotoStepAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ActPhotoHolderUnbinder<>(target, finder, source);
    }

    protected static class ActPhotoHolderUnbinder<T extends ActPhotoStepAdapter.Holder> implements Unbinder {
        protected T target;

        /**
         * All ten fields are assigned before the constructor returns, so the holder is complete by
         * the time bind hands back the Unbinder.
         */
        protected ActPhotoHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
            target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
            target.mIvTime = finder.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_activity_step, "field 'mTvTitle'", TextView.class);
            target.mTvPlace = finder.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", AutofitTextView.class);
            // mViewLine and mViewBottom are looked up without a type, so they stay plain View
            // fields and any view class can sit under those ids.
            target.mViewLine = finder.findRequiredView(source, R.id.line, "field 'mViewLine'");
            target.mTvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_step_content, "field 'mTvSubTitle'", TextView.class);
            target.mIvStepBg = finder.findRequiredViewAsType(source, R.id.iv_step_bg, "field 'mIvStepBg'", ImageView.class);
            target.mGvPhoto = finder.findRequiredViewAsType(source, R.id.gv_photo, "field 'mGvPhoto'", MyGridView.class);
            target.mViewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");

        }

        @Override
        public void unbind() {
            // Only this object's reference to the holder is cleared, and the holder's fields still
            // point at the views assigned above.
            target = null;
        }
    }
}
