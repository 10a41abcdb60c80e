/*
 * Fills the six view fields of a HomeTopDialog from a given source and returns an Unbinder that
 * sets them back to null. All lookups happen in the binder's constructor, in the order listed, and
 * a failed lookup throws and stops the rest. unbind may run only once per binding.
 */
package com.meltadex.ucar.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class HomeTopDialog$$ViewBinder<T extends HomeTopDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new HomeTopFieldBinder<T>(target, finder, source);
    }

    protected static class HomeTopFieldBinder<T extends HomeTopDialog> implements Unbinder {

        protected T target;

        protected HomeTopFieldBinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
            target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
            target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
            // Field and id names differ here, with tv_description feeding mTvDesc; renaming either
            // side must keep the pair matched with the layout and the dialog.
            target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDesc'", TextView.class);
            target.mIvMap = finder.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'mIvMap'", ImageView.class);
            // Likewise tv_user_name feeds mTvName, and the quoted text names the field in the
            // error if the lookup fails.
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvName'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the "still bound" flag, so a repeated unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvPhoto = null;
            target.mIvLeft = null;
            target.mIvRight = null;
            target.mTvDesc = null;
            target.mIvMap = null;
            target.mTvName = null;

            // Clearing target releases the dialog reference held by this binder.
            this.target = null;
        }
    }
}
