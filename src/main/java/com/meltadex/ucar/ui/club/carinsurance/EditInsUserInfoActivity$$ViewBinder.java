/*
 * Binds the seven views of the policy holder form to the fields of EditInsUserInfoActivity and
 * releases them again. The constructor looks up each view by id and fails if one is missing or of
 * another type. unbind nulls the same fields, so both lists must change together.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class EditInsUserInfoActivity$$ViewBinder<T extends EditInsUserInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new EditInsUserInfoUnbinder<>(target, finder, source);
    }

    protected static class EditInsUserInfoUnbinder<T extends EditInsUserInfoActivity> implements Unbinder {
        protected T target;

        protected EditInsUserInfoUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            // The save label is the tv_right view inside fl_right. The activity listens for clicks
            // on fl_right, not on this text.
            target.mTvSave = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvSave'", TextView.class);
            target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
            target.mEtIdCode = finder.findRequiredViewAsType(source, R.id.et_id_code, "field 'mEtIdCode'", EditText.class);
            target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a second call throws instead of
            // repeating the work.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mFlRight = null;
            target.mTvSave = null;
            target.mEtName = null;
            target.mEtIdCode = null;
            target.mEtPhone = null;

            // Dropping the target lets the activity be released even while this object is still
            // referenced.
            this.target = null;
        }
    }
}
