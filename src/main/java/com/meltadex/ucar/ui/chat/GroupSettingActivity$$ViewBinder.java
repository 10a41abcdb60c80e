/*
 * Binds the group settings screen's views to GroupSettingActivity fields and routes four clicks to
 * its methods. bind hands the activity and a Finder to GroupSettingUnbinder. Its constructor looks
 * up each view by id and casts it into the matching field. For the back area, club name, message
 * setting and exit button it also attaches a listener that calls finishActivity, edit, showDialog
 * or quit. The unbinder keeps those four views so unbind can later detach the listeners and null
 * every field, and unbind may run only once per bind.
 */
package com.meltadex.ucar.ui.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class GroupSettingActivity$$ViewBinder<T extends GroupSettingActivity> implements ViewBinder<T> {

    /**
     * Holds the bound activity and the four clickable views between bind and unbind; a non-null
     * target also marks the bindings as still live.
     */
    protected static class GroupSettingUnbinder<T extends GroupSettingActivity> implements Unbinder {

        protected T target;
        private View backView;
        private View clubNameView;
        private View settingView;
        private View exitView;

        protected GroupSettingUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The description string is only used in the Finder's error when the id is absent from
            // the layout, so a missing required view fails at bind time instead of later as a null
            // field.
            View backTemp = finder.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'finishActivity'");
            target.mFlBack = finder.castView(backTemp, R.id.fl_back, "field 'mFlBack'");
            backView = backTemp;
            // DebouncingOnClickListener collapses rapid repeated taps, so a burst of clicks
            // reaches finishActivity once instead of once per tap.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.finishActivity();
                }
            });
            // findRequiredViewAsType combines lookup and cast for views that need no listener, so
            // no separate View is kept for them.
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvNameType = finder.findRequiredViewAsType(source, R.id.tv_name_type, "field 'mTvNameType'", TextView.class);
            View clubNameTemp = finder.findRequiredView(source, R.id.tv_club_name, "field 'mTvClubName' and method 'edit'");
            target.mTvClubName = finder.castView(clubNameTemp, R.id.tv_club_name, "field 'mTvClubName'");
            clubNameView = clubNameTemp;
            clubNameView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.edit();
                }
            });
            target.mTvIdType = finder.findRequiredViewAsType(source, R.id.tv_id_type, "field 'mTvIdType'", TextView.class);
            target.mTvClubId = finder.findRequiredViewAsType(source, R.id.tv_club_id, "field 'mTvClubId'", TextView.class);
            View settingTemp = finder.findRequiredView(source, R.id.tv_club_setting, "field 'mTvSetting' and method 'showDialog'");
            target.mTvSetting = finder.castView(settingTemp, R.id.tv_club_setting, "field 'mTvSetting'");
            settingView = settingTemp;
            settingView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.showDialog();
                }
            });
            target.mLlClubId = finder.findRequiredViewAsType(source, R.id.ll_club_id, "field 'mLlClubId'", LinearLayout.class);
            target.mLlMsgSet = finder.findRequiredViewAsType(source, R.id.ll_msg_setting, "field 'mLlMsgSet'", LinearLayout.class);
            View exitTemp = finder.findRequiredView(source, R.id.btn_exit_club, "field 'mBtnExit' and method 'quit'");
            target.mBtnExit = finder.castView(exitTemp, R.id.btn_exit_club, "field 'mBtnExit'");
            exitView = exitTemp;
            exitView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.quit();
                }
            });


        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind nulls target at its end, so any repeated call stops here with an
            // exception.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTvNameType = null;
            target.mTvClubName = null;
            target.mTvIdType = null;
            target.mTvClubId = null;
            target.mTvSetting = null;
            target.mLlClubId = null;
            target.mLlMsgSet = null;
            target.mBtnExit = null;

            // Listeners are cleared before the views are dropped, because each anonymous listener
            // captures target and would otherwise keep the activity reachable from the view.
            backView.setOnClickListener(null);
            backView = null;
            clubNameView.setOnClickListener(null);
            clubNameView = null;
            settingView.setOnClickListener(null);
            settingView = null;
            exitView.setOnClickListener(null);
            exitView = null;

            this.target = null;
        }
    }

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // Each call builds a fresh unbinder, so every bind needs its own matching unbind.
        return new GroupSettingActivity$$ViewBinder.GroupSettingUnbinder<T>(target, finder, source);
    }
}
