/*
 * Binds the four row views of the rights list's Holder and nulls them on unbind. bind wraps the
 * holder in a HolderBinding whose constructor finds each view by id inside the row view passed as
 * source and assigns the holder field. Each row gets its own holder and binding, so the lookups
 * are confined to that row's own view tree.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class RightsDetailActivity$RightsDetailAdapter$Holder$$ViewBinder<T extends RightsDetailActivity.RightsDetailAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new HolderBinding<>(target, finder, source);
    }

    protected static class HolderBinding<T extends RightsDetailActivity.RightsDetailAdapter.Holder> implements Unbinder {
        protected T target;

        protected HolderBinding(T target, Finder finder, Object source) {
            this.target = target;

            // A row layout missing any of these ids, or holding a view of another type, makes the
            // required lookup fail and leaves the holder unbound.
            target.mIvRights = finder.findRequiredViewAsType(source, R.id.iv_rights, "field 'mIvRights'", ImageView.class);
            target.mTvRightsName = finder.findRequiredViewAsType(source, R.id.tv_rights_name, "field 'mTvRightsName'", TextView.class);
            target.mTvRightsLevel = finder.findRequiredViewAsType(source, R.id.tv_rights_level, "field 'mTvRightsLevel'", TextView.class);
            target.mTvRightsIntro = finder.findRequiredViewAsType(source, R.id.tv_rights_intro, "field 'mTvRightsIntro'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Null here means this binding was already released, so a repeat unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvRights = null;
            target.mTvRightsName = null;
            target.mTvRightsLevel = null;
            target.mTvRightsIntro = null;

            // The target is cleared last so the holder is no longer referenced from here.
            this.target = null;
        }
    }
}
