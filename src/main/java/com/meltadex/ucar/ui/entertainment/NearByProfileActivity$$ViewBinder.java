/*
 * Looks up each view of the nearby-profile screen by resource ID in the given source and stores it
 * in the matching field of the activity, then clears those fields again on request. bind creates
 * an ActivityUnbinder whose constructor does every lookup at once, so the fields are filled as
 * soon as bind returns. The unbinder keeps the target until unbind runs. unbind works once per
 * bind: a second call finds the target already null and throws.
 */
package com.meltadex.ucar.ui.entertainment;

import android.support.v4.widget.DrawerLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

/**
 * Entry point for NearByProfileActivity. It holds no state, so one instance can bind any number of
 * activities, each through its own unbinder.
 */
public class NearByProfileActivity$$ViewBinder<T extends NearByProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder is the only handle for clearing these fields later; if it is dropped,
    // the activity keeps its view fields set.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends NearByProfileActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequired lookup fails instead of returning null when the ID is absent from source;
     * the quoted field name is used only in that failure message. A failure part way through
     * leaves the fields assigned before it still set.
     */
    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mIvFindMe = finder.findRequiredViewAsType(source, R.id.iv_find_me, "field 'mIvFindMe'", ImageView.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.right, "field 'mIvRight'", ImageView.class);
      target.mGvUserIcon = finder.findRequiredViewAsType(source, R.id.gv_user_icon, "field 'mGvUserIcon'", MyGridView.class);
      target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_around, "field 'mRlRight'", RelativeLayout.class);
      target.mSlMenu = finder.findRequiredViewAsType(source, R.id.menu, "field 'mSlMenu'", ImageView.class);
      // This is the one lookup without a type check, because mBackGround is declared as a plain
      // View.
      target.mBackGround = finder.findRequiredView(source, R.id.id_background, "field 'mBackGround'");
      target.mIvBackGround = finder.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackGround'", ImageView.class);
      target.mRlTopView = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTopView'", RelativeLayout.class);
      target.mRlBlackBg = finder.findRequiredViewAsType(source, R.id.rl_black_bg, "field 'mRlBlackBg'", RelativeLayout.class);
      target.mRlImage = finder.findRequiredViewAsType(source, R.id.rl_image, "field 'mRlImage'", RelativeLayout.class);
      target.mRlAvatar = finder.findRequiredViewAsType(source, R.id.rl_avatar, "field 'mRlAvatar'", RelativeLayout.class);
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mIvPhotoType = finder.findRequiredViewAsType(source, R.id.iv_photo_type, "field 'mIvPhotoType'", ImageView.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mLlAge = finder.findRequiredViewAsType(source, R.id.ll_user_age, "field 'mLlAge'", LinearLayout.class);
      target.mLlGender = finder.findRequiredViewAsType(source, R.id.ll_gender, "field 'mLlGender'", LinearLayout.class);
      target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvAge'", TextView.class);
      target.mIvTopLeft = finder.findRequiredViewAsType(source, R.id.iv_top_left, "field 'mIvTopLeft'", ImageView.class);
      target.mIvTopRight = finder.findRequiredViewAsType(source, R.id.iv_top_right, "field 'mIvTopRight'", ImageView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mFlCarLogo = finder.findRequiredViewAsType(source, R.id.fl_car_logo, "field 'mFlCarLogo'", FrameLayout.class);
      target.mTvClubName = finder.findRequiredViewAsType(source, R.id.tv_club_name, "field 'mTvClubName'", TextView.class);
      target.mIvCarLogo = finder.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'mIvCarLogo'", ImageView.class);
      target.mIvMap = finder.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'mIvMap'", ImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
      // R.id.view is requested as a RelativeLayout, so the layout element with that ID must be one
      // or binding fails.
      target.mVbg = finder.findRequiredViewAsType(source, R.id.view, "field 'mVbg'", RelativeLayout.class);
      target.mSlidMenu = finder.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mSlidMenu'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind after the target was released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mapView = null;
      target.mFlBack = null;
      target.mIvFindMe = null;
      target.mIvRight = null;
      target.mGvUserIcon = null;
      target.mRlRight = null;
      target.mSlMenu = null;
      target.mBackGround = null;
      target.mIvBackGround = null;
      target.mRlTopView = null;
      target.mRlBlackBg = null;
      target.mRlImage = null;
      target.mRlAvatar = null;
      target.mIvPhoto = null;
      target.mIvPhotoType = null;
      target.mIvAvatar = null;
      target.mLlAge = null;
      target.mLlGender = null;
      target.mIvGender = null;
      target.mTvName = null;
      target.mTvAge = null;
      target.mIvTopLeft = null;
      target.mIvTopRight = null;
      target.mTvDistance = null;
      target.mTvTime = null;
      target.mFlCarLogo = null;
      target.mTvClubName = null;
      target.mIvCarLogo = null;
      target.mIvMap = null;
      target.mTvUserName = null;
      target.mVbg = null;
      target.mSlidMenu = null;

      // Releasing the target both lets go of the activity and arms the guard above for any later
      // call.
      this.target = null;
    }
  }
}
