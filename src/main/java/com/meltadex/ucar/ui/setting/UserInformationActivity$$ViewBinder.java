/*
 * Binds the activity's view fields to views found by id in a given source, and later clears them
 * again. bind hands the work to an UnbinderImpl, whose constructor looks up each view and assigns
 * it to the target. Its unbind method nulls those same fields and drops the target, so it can
 * succeed only once per bind.
 */
package com.meltadex.ucar.ui.setting;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

public class UserInformationActivity$$ViewBinder<T extends UserInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The finder decides how ids resolve against source, and every lookup finishes inside the
    // constructor before bind returns.
    return new UnbinderImpl<>(target, finder, source);
  }

  /**
   * Holds the target activity whose fields were assigned.
   */
  protected static class UnbinderImpl<T extends UserInformationActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and null afterwards marks the bindings as
     * cleared.
     */
    protected T target;

    protected UnbinderImpl(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another type makes
      // findRequiredViewAsType throw, naming the quoted field. The layout must therefore contain
      // all of these views.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlEdit = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlEdit'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mTvEdit = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvEdit'", TextView.class);
      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
      target.mLlChangeBg = finder.findRequiredViewAsType(source, R.id.ll_change_bg, "field 'mLlChangeBg'", LinearLayout.class);
      target.mGvPhoto = finder.findRequiredViewAsType(source, R.id.gv_upload_photo, "field 'mGvPhoto'", MyGridView.class);
      target.mTvSpeedNo = finder.findRequiredViewAsType(source, R.id.tv_user_speed_no, "field 'mTvSpeedNo'", TextView.class);
      target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvPhone'", TextView.class);
      target.mLlNickName = finder.findRequiredViewAsType(source, R.id.ll_nick_name, "field 'mLlNickName'", LinearLayout.class);
      target.mLlMapIcon = finder.findRequiredViewAsType(source, R.id.ll_map_icon, "field 'mLlMapIcon'", LinearLayout.class);
      target.mLlGender = finder.findRequiredViewAsType(source, R.id.ll_gender, "field 'mLlGender'", LinearLayout.class);
      target.mLlAge = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'mLlAge'", LinearLayout.class);
      target.mLlSignature = finder.findRequiredViewAsType(source, R.id.ll_signature, "field 'mLlSignature'", LinearLayout.class);
      target.mLlCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
      target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'mTvNickName'", TextView.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvAge'", TextView.class);
      target.mTvSignature = finder.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'mTvSignature'", TextView.class);
      target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_user_city, "field 'mTvCity'", TextView.class);
      target.mIvMapIcon = finder.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'mIvMapIcon'", ImageView.class);
      target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_gender_icon, "field 'mIvGender'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails here rather than clearing again, because the first call set target to
      // null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears exactly the fields the constructor assigned, so the activity stops holding its
      // views. A binding added above needs a matching line here.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlEdit = null;
      target.mIvRight = null;
      target.mTvEdit = null;
      target.mIvBg = null;
      target.mLlChangeBg = null;
      target.mGvPhoto = null;
      target.mTvSpeedNo = null;
      target.mTvPhone = null;
      target.mLlNickName = null;
      target.mLlMapIcon = null;
      target.mLlGender = null;
      target.mLlAge = null;
      target.mLlSignature = null;
      target.mLlCity = null;
      target.mTvNickName = null;
      target.mTvAge = null;
      target.mTvSignature = null;
      target.mTvCity = null;
      target.mIvMapIcon = null;
      target.mIvGender = null;

      // Dropping the reference releases the activity and arms the check above for any later call.
      this.target = null;
    }
  }
}
