/*
 * Butter Knife binder for the address activity: bind creates an unbinder whose constructor looks
 * up each required view by id in the source and stores it, cast to its declared type, into the
 * activity's fields. unbind later sets those same fields back to null. Each unbinder can be
 * cleared once.
 */
package com.meltadex.ucar.ui.club.goods;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class GoodsAddressActivity$$ViewBinder<T extends GoodsAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view lookups run inside this constructor, so every field is assigned before bind
    // returns, and the caller keeps the returned unbinder to clear them later.
    return new BindingUnbinder<>(target, finder, source);
  }

  protected static class BindingUnbinder<T extends GoodsAddressActivity> implements Unbinder {
    protected T target;

    protected BindingUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field description is what Butter Knife puts in the error it raises when a
      // required view is missing.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      // The save label field takes the generic right-hand title id, tv_right, which is also the id
      // the activity's click switch treats as save.
      target.mTvSave = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvSave'", TextView.class);
      target.mLlName = finder.findRequiredViewAsType(source, R.id.ll_name_layout, "field 'mLlName'", LinearLayout.class);
      target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
      target.mLlPhone = finder.findRequiredViewAsType(source, R.id.ll_phone_layout, "field 'mLlPhone'", LinearLayout.class);
      target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
      target.mEtAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
      target.mLlAddress = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Copying to a local and checking for null makes a second unbind call throw rather than pass
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mTvSave = null;
      target.mLlName = null;
      target.mEtName = null;
      target.mLlPhone = null;
      target.mEtPhone = null;
      target.mEtAddress = null;
      target.mLlAddress = null;
      target.mTvAddress = null;

      // Dropping the reference is what makes any later unbind call hit the already-cleared check.
      this.target = null;
    }
  }
}
