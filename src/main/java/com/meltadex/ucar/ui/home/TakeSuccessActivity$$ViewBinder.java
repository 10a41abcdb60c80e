/*
 * Looks up the eleven views of the result screen and assigns them to the activity's fields. These
 * cover video playback, the photo, the address, three type tiles with their check icons, and the
 * two buttons. The unbinder's constructor does every lookup when bind is called. unbind nulls the
 * same eleven fields and then its own target, so it can run only once.
 */
package com.meltadex.ucar.ui.home;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class TakeSuccessActivity$$ViewBinder<T extends TakeSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new TakeSuccessUnbinder<>(target, finder, source);
  }

  protected static class TakeSuccessUnbinder<T extends TakeSuccessActivity> implements Unbinder {
    protected T target;

    protected TakeSuccessUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Lookups run in this order and each one is required. If one fails, the fields after it stay
      // unset, and the description string names the field that could not be bound.
      target.mVideo = finder.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", VideoView.class);
      target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
      target.mLlType_1 = finder.findRequiredViewAsType(source, R.id.ll_type_1, "field 'mLlType_1'", LinearLayout.class);
      target.mLlType_2 = finder.findRequiredViewAsType(source, R.id.ll_type_2, "field 'mLlType_2'", LinearLayout.class);
      target.mLlType_3 = finder.findRequiredViewAsType(source, R.id.ll_type_3, "field 'mLlType_3'", LinearLayout.class);
      target.mIvType1 = finder.findRequiredViewAsType(source, R.id.iv_type_1, "field 'mIvType1'", ImageView.class);
      target.mIvType2 = finder.findRequiredViewAsType(source, R.id.iv_type_2, "field 'mIvType2'", ImageView.class);
      target.mIvType3 = finder.findRequiredViewAsType(source, R.id.iv_type_3, "field 'mIvType3'", ImageView.class);
      target.mBtnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
      target.mBtnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target means unbind has already run; calling it again throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mVideo = null;
      target.mIvPhoto = null;
      target.mTvAddress = null;
      target.mLlType_1 = null;
      target.mLlType_2 = null;
      target.mLlType_3 = null;
      target.mIvType1 = null;
      target.mIvType2 = null;
      target.mIvType3 = null;
      target.mBtnCancel = null;
      target.mBtnSend = null;

      // Dropping the activity reference here is what triggers the check above on any later call.
      this.target = null;
    }
  }
}
