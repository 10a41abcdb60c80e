/*
 * Binds six views of the profile-completion screen onto EditProfileAvatarActivity's fields and
 * routes clicks on the back view to the activity's back method. The holder does every lookup in
 * its constructor and keeps both the target and the back view. That lets unbind detach the click
 * listener, null the fields and then drop the target; calling unbind again throws.
 */
package com.meltadex.ucar.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class EditProfileAvatarActivity$$ViewBinder<T extends EditProfileAvatarActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new EditProfileAvatarViews<>(target, finder, source);
    }

    protected static class EditProfileAvatarViews<T extends EditProfileAvatarActivity> implements Unbinder {
        protected T target;

        /**
         * Held only so unbind can remove its listener; it is never stored on the target.
         */
        private View backView;

        protected EditProfileAvatarViews(final T target, Finder finder, Object source) {

            this.target = target;
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
            target.mIvMale = finder.findRequiredViewAsType(source, R.id.iv_gender_male, "field 'mIvMale'", ImageView.class);
            target.mIvFemale = finder.findRequiredViewAsType(source, R.id.iv_gender_female, "field 'mIvFemale'", ImageView.class);
            target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
            target.mTvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
            // Looked up as a plain View because it is only clicked, never assigned to a field.
            backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            // DebouncingOnClickListener ignores a click that comes too soon after another, so
            // rapid taps call back() once.
            backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.back();
                }
            });


        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mIvAvatar = null;
            target.mIvMale = null;
            target.mIvFemale = null;
            target.mEtName = null;
            target.mTvCommit = null;

            // Removing the listener drops the anonymous listener's reference to the target.
            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
