/*
 * Binds ClubManagerSettingActivity's title, kick-out label and two toggle buttons. It also routes
 * clicks on the kick-out label to the activity's KickOut method and clicks on the back frame to
 * its back method. The constructor keeps the two clickable views in its own fields, so unbind can
 * detach their listeners as well as null the activity's fields. After unbind the target is null,
 * and any further unbind call throws.
 */
package com.meltadex.ucar.ui.club;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ClubManagerSettingActivity$$ViewBinder<T extends com.meltadex.ucar.ui.club.ClubManagerSettingActivity> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new ClubManagerSettingUnbinder<T>(target, finder, source);
    }

    protected static class ClubManagerSettingUnbinder<T extends com.meltadex.ucar.ui.club.ClubManagerSettingActivity> implements Unbinder {
        protected T target;

        protected ClubManagerSettingUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            // The kick-out view backs both a field and a click method. It is found once, cast into
            // the field and also stored in kickOutView so its listener can be removed later.
            View view = finder.findRequiredView(source, R.id.tv_kick_out, "field 'mTvKickOut' and method 'KickOut'");
            target.mTvKickOut = (TextView) finder.castView(view, R.id.tv_kick_out, "field 'mTvKickOut'");
            kickOutView = view;
            // Butterknife's debouncing listener suppresses a repeated tap that arrives while one
            // is still pending, so a quick double tap does not call KickOut twice.
            kickOutView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.KickOut();
                }
            });

            target.mTGBManager = finder.findRequiredViewAsType(source, R.id.switch_btn_manager, "field 'mTGBManager'", ToggleButton.class);
            target.mTGBNoSpeak = finder.findRequiredViewAsType(source, R.id.switch_btn_no_speak, "field 'mTGBNoSpeak'", ToggleButton.class);
            // The back frame has no field, only a click method, so backView is the only reference
            // kept to it.
            backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    target.back();
                }
            });
        }

        /**
         * These are declared after the constructor but assigned inside it, so both are set before
         * unbind can run.
         */
        private View kickOutView;
        private View backView;

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvTitle = null;
            target.mTvKickOut = null;
            target.mTGBManager = null;
            target.mTGBNoSpeak = null;

            // Each listener is detached before its view reference is dropped, so the views stop
            // holding anonymous listeners that reference the target activity.
            kickOutView.setOnClickListener(null);
            kickOutView = null;
            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
