/*
 * Binds and releases the eleven view fields of a CreateTravelsAdapter.Holder. bind hands the work
 * to HolderBinder, whose constructor looks up each view in source by resource id and casts it to
 * the field's widget type. unbind nulls every field and drops the target. The expected order is
 * one bind followed by at most one unbind; a second unbind throws.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;

public class CreateTravelsAdapter$Holder$$ViewBinder<T extends CreateTravelsAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder keeps the target, so the caller must hold on to it to release the
    // views later.
    return new HolderBinder<>(target, finder, source);
  }

  protected static class HolderBinder<T extends CreateTravelsAdapter.Holder> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards is what marks the bindings as
     * cleared.
     */
    protected T target;

    protected HolderBinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout lacking one of these ids, or holding a different
      // widget type there, fails during binding; the quoted text names the field in that error.
      target.mTvRing = finder.findRequiredViewAsType(source, R.id.tv_ring, "field 'mTvRing'", TextView.class);
      target.mEtMarkTitle = finder.findRequiredViewAsType(source, R.id.et_travel_mark_title, "field 'mEtMarkTitle'", EditText.class);
      target.mIvFace = finder.findRequiredViewAsType(source, R.id.iv_face, "field 'mIvFace'", ImageView.class);
      target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTips'", TextView.class);
      target.mRlAddMid = finder.findRequiredViewAsType(source, R.id.rl_add_mid, "field 'mRlAddMid'", RelativeLayout.class);
      target.mGvPhoto = finder.findRequiredViewAsType(source, R.id.gv_photo, "field 'mGvPhoto'", MyGridView.class);
      target.mEtSubTitle = finder.findRequiredViewAsType(source, R.id.et_travel_mark_subtitle, "field 'mEtSubTitle'", EditText.class);
      target.mTvUp = finder.findRequiredViewAsType(source, R.id.tv_up, "field 'mTvUp'", TextView.class);
      target.mTvDown = finder.findRequiredViewAsType(source, R.id.tv_down, "field 'mTvDown'", TextView.class);
      target.mTvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
      target.mIvAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice raises an error instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field lets the holder stop referencing the row's views once unbound.
      target.mTvRing = null;
      target.mEtMarkTitle = null;
      target.mIvFace = null;
      target.mTvTips = null;
      target.mRlAddMid = null;
      target.mGvPhoto = null;
      target.mEtSubTitle = null;
      target.mTvUp = null;
      target.mTvDown = null;
      target.mTvDelete = null;
      target.mIvAdd = null;

      // Clearing target arms the guard above for any later call.
      this.target = null;
    }
  }
}
