/*
 * Connects the profile screen's view fields to the views in its inflated layout, and later clears
 * them. bind hands the work to a nested unbinder. The unbinder's constructor looks up each
 * required view by resource id and casts it to the field's type. Its unbind sets the same fields
 * back to null. The unbinder holds the target between the two calls, so unbind can succeed only
 * once per bind.
 */
package com.meltadex.ucar.ui.home;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

/**
 * Typed by the activity so the generated code can write its package-private view fields directly.
 */
public class NewUserCenterActivity$$ViewBinder<T extends NewUserCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Every lookup happens inside the unbinder's constructor, so the returned object already has
    // all fields assigned; the caller keeps it to undo the binding.
    return new NewUserCenterActivity$$ViewBinder.ActivityUnbinder<T>(target, finder, source);
  }

  /**
   * Static, so it holds no reference to the outer binder, only to the target it filled.
   */
  protected static class ActivityUnbinder<T extends NewUserCenterActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * finder resolves the ids against source; the target only receives the results.
     */
    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is missing or the view has another type, Butter Knife
      // fails with the quoted field description, so layout ids and field types must agree.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // The header's right-hand slot ids fl_right and iv_right feed the settings fields, which
      // matches the R.id.fl_right click case in the activity.
      target.mFlSetting = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlSetting'", FrameLayout.class);
      target.mIvSetting = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvSetting'", ImageView.class);
      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
      target.mGvPhoto = finder.findRequiredViewAsType(source, R.id.gv_user_photo, "field 'mGvPhoto'", MyGridView.class);
      target.mLlCarInfor = finder.findRequiredViewAsType(source, R.id.ll_car_info, "field 'mLlCarInfor'", LinearLayout.class);
      target.mIvMapIcon = finder.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'mIvMapIcon'", ImageView.class);
      target.mLlGender = finder.findRequiredViewAsType(source, R.id.ll_gender, "field 'mLlGender'", LinearLayout.class);
      target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'mIvGender'", ImageView.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvAge'", TextView.class);
      target.mIvLevel = finder.findRequiredViewAsType(source, R.id.iv_user_level, "field 'mIvLevel'", ImageView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.mIvCarBrand = finder.findRequiredViewAsType(source, R.id.iv_car_brand, "field 'mIvCarBrand'", ImageView.class);
      target.mIvCarIcon = finder.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mIvCarIcon'", ImageView.class);
      target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
      target.mLlClub = finder.findRequiredViewAsType(source, R.id.ll_club, "field 'mLlClub'", LinearLayout.class);
      target.mTvClubName = finder.findRequiredViewAsType(source, R.id.tv_club_name, "field 'mTvClubName'", TextView.class);
      target.mLlHotVideo = finder.findRequiredViewAsType(source, R.id.ll_hot_video, "field 'mLlHotVideo'", LinearLayout.class);
      target.mTvHotVideoCount = finder.findRequiredViewAsType(source, R.id.tv_hot_video_count, "field 'mTvHotVideoCount'", TextView.class);
      target.mGvHotVideo = finder.findRequiredViewAsType(source, R.id.gv_hot_video, "field 'mGvHotVideo'", MyGridView.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
      target.mTvSignature = finder.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
      target.mTvUcarNum = finder.findRequiredViewAsType(source, R.id.tv_ucar_number, "field 'mTvUcarNum'", TextView.class);
      target.mTvAddFriend = finder.findRequiredViewAsType(source, R.id.tv_add_friends, "field 'mTvAddFriend'", TextView.class);
      target.mTvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete_friends, "field 'mTvDelete'", TextView.class);
      target.mTvSend = finder.findRequiredViewAsType(source, R.id.tv_send_message, "field 'mTvSend'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and fails here rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the activity's references to the views; this list mirrors the
      // constructor one for one.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlSetting = null;
      target.mIvSetting = null;
      target.mIvBg = null;
      target.mGvPhoto = null;
      target.mLlCarInfor = null;
      target.mIvMapIcon = null;
      target.mLlGender = null;
      target.mIvGender = null;
      target.mTvAge = null;
      target.mIvLevel = null;
      target.mTvDistance = null;
      target.mTvTime = null;
      target.mIvCarBrand = null;
      target.mIvCarIcon = null;
      target.mTvCarName = null;
      target.mLlClub = null;
      target.mTvClubName = null;
      target.mLlHotVideo = null;
      target.mTvHotVideoCount = null;
      target.mGvHotVideo = null;
      target.mTvAddress = null;
      target.mTvSignature = null;
      target.mTvUcarNum = null;
      target.mTvAddFriend = null;
      target.mTvDelete = null;
      target.mTvSend = null;

      // Cleared last, so the guard above rejects any later call.
      this.target = null;
    }
  }
}
