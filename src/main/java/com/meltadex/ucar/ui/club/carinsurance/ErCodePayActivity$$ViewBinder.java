/*
 * Binds the activity's view fields to views looked up in a layout source and later releases them.
 * bind hands the work to a new BoundUnbinder, whose constructor finds each view by resource id,
 * checks it against the expected widget class and assigns it to the matching field on the target.
 * unbind reverses this by setting the same fields to null and then dropping its own reference to
 * the target. bind must come first, and each unbinder can be unbound only once.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ErCodePayActivity$$ViewBinder<T extends ErCodePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new com.meltadex.ucar.ui.club.carinsurance.ErCodePayActivity$$ViewBinder.BoundUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding, and its null state marks bindings as already
   * cleared.
   */
  protected static class BoundUnbinder<T extends ErCodePayActivity> implements Unbinder {
    protected T target;

    protected BoundUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the quoted field name identifies the field in the error raised
      // when the id is missing or the view has another type.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mIvLoading = finder.findRequiredViewAsType(source, R.id.er_code_loading, "field 'mIvLoading'", ImageView.class);
      target.mIvErCode = finder.findRequiredViewAsType(source, R.id.er_code, "field 'mIvErCode'", ImageView.class);
      target.mTvHint1 = finder.findRequiredViewAsType(source, R.id.tv_hint1, "field 'mTvHint1'", TextView.class);
      // The center, left and right buttons are stored under names that differ from their ids
      // (btn_center becomes saveQrBtn, btn_left becomes mTvLeft, btn_right becomes mTvRight).
      target.saveQrBtn = finder.findRequiredViewAsType(source, R.id.btn_center, "field 'saveQrBtn'", TextView.class);
      target.mTvProcess = finder.findRequiredViewAsType(source, R.id.tv_process, "field 'mTvProcess'", TextView.class);
      target.mTvHint2 = finder.findRequiredViewAsType(source, R.id.tv_hint2, "field 'mTvHint2'", TextView.class);
      target.mTvHint3 = finder.findRequiredViewAsType(source, R.id.tv_hint3, "field 'mTvHint3'", TextView.class);
      target.mTvHint4 = finder.findRequiredViewAsType(source, R.id.tv_hint4, "field 'mTvHint4'", TextView.class);
      target.mFlKeFu = finder.findRequiredViewAsType(source, R.id.fl_ke_fu, "field 'mFlKeFu'", FrameLayout.class);
      target.mTvLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'mTvLeft'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'mTvRight'", TextView.class);
      target.mLlHint = finder.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the reference below has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears exactly the fields set in the constructor, so the activity holds no views after
      // unbinding.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mIvLoading = null;
      target.mIvErCode = null;
      target.mTvHint1 = null;
      target.saveQrBtn = null;
      target.mTvProcess = null;
      target.mTvHint2 = null;
      target.mTvHint3 = null;
      target.mTvHint4 = null;
      target.mFlKeFu = null;
      target.mTvLeft = null;
      target.mTvRight = null;
      target.mLlHint = null;

      this.target = null;
    }
  }
}
