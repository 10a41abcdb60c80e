/*
 * Binds the eight views of a PublishBeautyActivity into its fields and clears them again. bind
 * creates a BindingUnbinder, whose constructor looks up each view by id in the source and stores
 * it in the matching field of the target. Its unbind sets those same fields to null and drops the
 * target. bind has to run before the activity uses the fields, and unbind can run only once.
 */
package com.meltadex.ucar.ui.entertainment;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyListView;

public class PublishBeautyActivity$$ViewBinder<T extends PublishBeautyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BindingUnbinder<>(target, finder, source);
    }

    protected static class BindingUnbinder<T extends PublishBeautyActivity> implements Unbinder {
        protected T target;

        protected BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when the id is missing from the source; the quoted
            // field name is passed in for that failure's message.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            target.mEditText = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'mEditText'", EditText.class);
            target.mTvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
            target.mIvAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call to unbind throws, because the first call already set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mTvRight = null;
            target.mEditText = null;
            target.mTvLocation = null;
            target.mListView = null;
            target.mIvAdd = null;

            // Clearing the reference marks this binder as used, so any later unbind call hits the
            // check above.
            this.target = null;
        }
    }
}
